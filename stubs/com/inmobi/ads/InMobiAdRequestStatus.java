// Stand-in for the InMobi ad SDK's request status (see InMobiBanner.java).
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
