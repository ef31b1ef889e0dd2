/*
 * Receives the black list entries that apply to this phone.
 */
package com.yy.only.guide;

import java.util.List;

public interface BlackListLoadListener {
    void onListLoaded(List<BlackListEntity> list);
}
