package com.melmevio.lesiter.constant;

/**
 * Cryptographic and API key constants; ENCRYPT_KEY alone is not final, so it can be reassigned at
 * runtime.
 */
public class SecretKeys {
    public static final String ENCRYPT_IV="YOUR_ENCRYPT_IV";
    public static String ENCRYPT_KEY="YOUR_SECRET_KEY";

    public static final String API_KEY = "YOUR_SECRET_KEY";

    public static final String SIGN_KEY = "YOUR_SECRET_KEY";
}
