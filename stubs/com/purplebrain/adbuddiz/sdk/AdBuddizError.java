// Stand-in for the AdBuddiz ad SDK's error type (see AdBuddiz.java); the stand-in never fails.
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizError {
}
