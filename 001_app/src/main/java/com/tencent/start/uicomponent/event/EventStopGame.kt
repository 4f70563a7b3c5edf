package com.tencent.start.uicomponent.event

/** Asks the launch screen to stop its game (the stop-game broadcast). */
class EventStopGame
