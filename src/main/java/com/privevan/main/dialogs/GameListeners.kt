package com.privevan.main.dialogs

/** StartGameDialog's host. */
interface StartGameListener {
    fun onStartGameClicked()
}

/** The host of the paused-game controls. */
interface PausedGameListener {
    fun onClickGameResume()
    fun onClickOpenEndDialog()
}

/** EndGameDialog's host. */
interface EndGameListener {
    fun onClickEndGame()
}
