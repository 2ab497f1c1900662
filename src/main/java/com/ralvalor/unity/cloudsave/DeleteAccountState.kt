/*
 * Numbered states of an account deletion, each carrying an Int value.
 */
package com.ralvalor.unity.cloudsave

enum class DeleteAccountState(val value: Int) {
    NONE(0),
    START(1),
    SUCCESS(2),
    FAILED(3)
}
