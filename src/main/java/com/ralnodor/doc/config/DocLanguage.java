/*
 * Documentation language choice carried by ApiConfig.
 */
package com.ralnodor.doc.config;

public enum DocLanguage {
    CHINESE, ENGLISH
}
