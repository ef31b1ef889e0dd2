package com.yy.only.account.a;

// Caller of a profile update; ContactUpdateCallback holds none yet
interface ContactCallback {
}
