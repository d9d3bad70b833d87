package com.zenvitec.buzzad.benefit.roulette

/** What the roulette's notification does when tapped. */
interface RouletteNotificationAction
