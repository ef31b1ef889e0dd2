/*
 * Captures the generic type HashMap<String, String> so Gson can deserialize the share-code map.
 */
package com.yy.only.share;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class ShareCodeTypeToken extends TypeToken<HashMap<String, String>> {

    ShareCodeTypeToken() {
        super();
    }

}
