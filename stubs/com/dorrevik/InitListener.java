/* Stand-in for the Dorrevik channel SDK (sign-in and billing), which no registry serves and which is not rebuilt. */
package com.dorrevik;

public interface InitListener {
    void onInitComplete();
}
