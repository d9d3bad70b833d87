package com.zenvitec.buzzad.benefit.roulette

/** Told of the roulette's BI events (no longer used). */
interface RouletteBIEventListener
