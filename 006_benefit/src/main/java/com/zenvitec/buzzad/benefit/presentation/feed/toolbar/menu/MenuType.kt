package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu

/** The toolbar's menu buttons. */
enum class MenuType { ROULETTE, SETTINGS, INQUIRY }
