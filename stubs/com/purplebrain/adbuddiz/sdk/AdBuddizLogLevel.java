// Stand-in for the AdBuddiz ad SDK's log levels (see AdBuddiz.java).
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizLogLevel {
	Info
}
