/*
 * Source-only constants selecting the IP mode: IPv4 only, IPv6 preferred, or IPv6 forced.
 */
package com.tencent.gamematrix.gmcg.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GmCgIpType {
    int IPV4Type = 0;
    int PriorityIPV6Type = 1;
    int ForceIPV6Type = 2;
}
