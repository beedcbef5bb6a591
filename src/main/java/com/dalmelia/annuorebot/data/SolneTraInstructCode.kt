package com.dalmelia.annuorebot.data

/**
 * Holds no codes; SolneTraInstruct builds its commands directly as text.
 */
object SolneTraInstructCode {
}
