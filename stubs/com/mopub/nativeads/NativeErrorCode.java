// Stand-in for the MoPub SDK: native load errors (the stand-in never fails a load).
package com.mopub.nativeads;

public enum NativeErrorCode {
}
