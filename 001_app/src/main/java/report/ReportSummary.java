/*
 * Reports network requests as a summary line of failure flag, start and end time, byte total and
 * request count, plus up to 20 per-request records. Each record renders as one comma-separated
 * line. Text fields go through StringCodec, except protocol, requestId, serverIp, detail and
 * traceId, which are written raw.
 */
package report;

import java.util.ArrayList;
import java.util.List;

import codec.StringCodec;
import network.NetworkStatus;

public final class ReportSummary {
    public int count = 0;
    public long startTime;
    public long endTime;
    public long totalBytes = 0;
    public List<RequestRecord> records = new ArrayList<>();
    public boolean failed;

    public final void addRecord(RequestRecord record) {
        // Records after the twentieth are discarded; count is kept separately and is not changed
        // here.
        if (this.records.size() < 20) {
            this.records.add(record);
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        // The first field inverts failed, so 1 means success. For example, failed=false, start
        // 100, end 250, 4096 bytes and 3 requests gives "1,100,250,4096,3;".
        return (this.failed ? 0 : 1) + "," + this.startTime + "," + this.endTime + "," + this.totalBytes + "," + this.count + ";";
    }

    public static final class RequestRecord {
        public int type;
        public boolean success;
        public String host = "";
        public String ip = "";
        public String protocol = "";
        public long costTime;
        public long timestamp;
        public long dnsTime = -1L;
        public String url = "";
        public String requestId = "";
        public String cdnHost = "";
        public String extra = "";
        public String resolvedIp = "";
        public int errorCode;
        public int httpCode = -1;
        public int sslErrorCode = -1;
        public String netType = "";
        public int netStatus;
        public int netOperator;
        public long receivedBytes = 0;
        public String serverIp = "";
        public String detail = "";
        public long rtt = -1;
        public String traceId = "";
        public long sentBytes;

        public RequestRecord(int type, NetworkStatus networkStatus) {
            this.type = type;
            this.netStatus = networkStatus.status;
            // The operator is stored as its enum ordinal, so reordering that enum's constants
            // changes the reported numbers.
            this.netOperator = networkStatus.operator.ordinal();
        }

        @Override // java.lang.Object
        public final String toString() {
            // Writes 25 values in a fixed order with no trailing semicolon, unlike the summary
            // line. Booleans print as 1 or 0, and cdnHost and resolvedIp are wrapped in square
            // brackets before encoding.
            return this.type + "," + this.netStatus + "," + this.netOperator + "," + (this.success ? 1 : 0) + "," + StringCodec.encode(this.host) + "," + this.costTime + "," + this.timestamp + "," + this.errorCode + "," + StringCodec.encode(this.ip) + "," + this.protocol + "," + this.dnsTime + "," + StringCodec.encode(this.url) + "," + this.requestId + "," + StringCodec.encode("[" + this.cdnHost + "]") + "," + StringCodec.encode(this.extra) + "," + StringCodec.encode("[" + this.resolvedIp + "]") + "," + this.httpCode + "," + this.sslErrorCode + "," + StringCodec.encode(this.netType) + "," + this.receivedBytes + "," + this.serverIp + "," + this.detail + "," + this.rtt + "," + this.traceId + "," + this.sentBytes;
        }
    }
}
