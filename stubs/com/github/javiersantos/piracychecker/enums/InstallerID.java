// Stand-in for the licence checker's allowed stores (not served here).
package com.github.javiersantos.piracychecker.enums;

public enum InstallerID {
    GOOGLE_PLAY
}
