/*
 * Four constants that classify a version's support status.
 */
package com.norrevik.jumpleagueplus.antileak;

public enum VersionStatus {

    SUPPORTED,
    NOT_SUPPORTED,
    NOT_TESTED,
    NOT_COMPATIBLE;
}
