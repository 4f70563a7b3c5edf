/*
 * Source-retained encode type values; TcgProtocol uses 1 when a switch broadcast has no
 * encode_type extra.
 */
package com.tencent.tcg.protocol.start;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EncodeType {
    int EncodeTypeReservedH264 = 0;     //预留
    int EncodeTypeH264 = 1;
    int EncodeTypeMPEG1 = 2;
    int EncodeTypeH265 = 3;
}
