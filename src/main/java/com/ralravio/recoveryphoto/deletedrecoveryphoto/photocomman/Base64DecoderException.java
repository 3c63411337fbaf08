/*
 * Checked exception carrying only a message, for Base64 decoding failures.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto.photocomman;

public class Base64DecoderException extends Exception {
    public Base64DecoderException(String str) {
        super(str);
    }
}
