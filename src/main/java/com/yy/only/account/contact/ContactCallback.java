package com.yy.only.account.contact;

// Caller of a profile update; ContactUpdateCallback holds none yet
interface ContactCallback {
}
