package com.pellator.tygj.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The login, register and password screens send the password as this digest. */
public class EncryptionUtilsTest {

    @Test
    public void passwordIsSentAsLowercaseHexMd5() throws Exception {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", EncryptionUtils.getMD5("123456"));
    }
}
