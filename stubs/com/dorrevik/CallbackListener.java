/* Stand-in for the Dorrevik channel SDK (sign-in and billing), which no registry serves and which is not rebuilt. */
package com.dorrevik;

/** A dialog's answer: 2000 success, 2001 failure, 2002 cancel. */
public interface CallbackListener<T> {
    void callback(int status, T data);
}
