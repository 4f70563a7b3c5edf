/*
 * Runs one UDP or TCP probe against a host and records its timings into reportData for reporting.
 * checkParams must run first: it checks and bounds the params map and fills the method, host,
 * port, count, content, ipVersion and sensitiveInfo fields that execute reads. execute checks the
 * enabled task types and the host whitelist, resolves the host and keeps the first IPv4 and first
 * IPv6 address. It then probes the address that ipVersion selects through NetworkUtils2 and sums
 * up the returned samples. When ipVersion is "all" and both families resolve, the IPv6 probe is
 * left to a second ProbeTask queued with TransceiverManager.
 */
package app.downloadtask;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.device.TransceiverManager;
import app.util2.IdGenerator;
import app.util2.Logger2;
import app.util2.NetworkUtils2;
import app.util2.ParamCollector;
import task.BaseTask;
import status.ErrorCode;
import status.TaskState;

public class ProbeTask extends BaseTask {

	/**
	 * Set once this task has queued its IPv6 twin, so running execute again on the same instance
	 * queues no second copy.
	 */
	public boolean ipv6Spawned = false;
	public String method = "";
	public String host = "";
	public String content = "", ipVersion = "", sensitiveInfo = "";
	public int port = 0;
	/**
	 * Number of probe packets; checkParams keeps it in 1..100 and uses 3 otherwise.
	 */
	public int count = 0;


	public ProbeTask(String taskType, long taskId, String predefinedParams, HashMap<String, String> params, String bizType) {
		super();
		this.taskType = taskType;
		this.taskScene = bizType;
		this.taskId = taskId;
		this.funcType = predefinedParams;
		// Copies the caller's map, so defaults written later by checkParams land only in this
		// task's copy.
		this.params = new HashMap<>();
		this.params.putAll(params);
		// Every report key starts as an empty string, so a report from an early return still
		// carries the full key set.
		this.reportData = new HashMap<>();
		this.reportData.put("taskScene", bizType);
		this.reportData.put("taskid", String.valueOf(taskId));
		this.reportData.put("event_id", IdGenerator.newId());
		this.reportData.put("event_type", taskType);
		this.reportData.put("client_type", "");
		this.reportData.put("client_iptype", "");
		this.reportData.put("client_addr", "");
		this.reportData.put("server_addr", "");
		this.reportData.put("local_dns", "");
		this.reportData.put("domain", "");
		this.reportData.put("protocol", "");
		this.reportData.put("port", "");
		this.reportData.put("network_type", "");
		this.reportData.put("send_pkg", "");
		this.reportData.put("rece_pkg", "");
		this.reportData.put("send_pkg_total_time", "");
		this.reportData.put("rece_pkg_total_time", "");
		this.reportData.put("send_pkg_avg_time", "");
		this.reportData.put("rece_pkg_avg_time", "");
		this.reportData.put("dns_resolve_time", "");
		this.reportData.put("connect_time", "");
		this.reportData.put("event_code", "");
		this.reportData.put("event_total_time", "");
	}

	@Override
	public boolean checkParams() {

		//check
		if(this.params == null)
		{
			return false;
		}
		if(!this.params.containsKey("type"))
		{
			return false;
		}
		// Only the length is checked: any three-character method passes, and one other than UDP or
		// TCP runs no probe and ends with ERROR_NETSTACK_UNSUPPORT.
		if(!this.params.containsKey("method") || this.params.get("method") == null || this.params.get("method").length() != 3)		{return false;}
		this.method = this.params.get("method");
		if(!this.params.containsKey("host") || this.params.get("host") == null || this.params.get("host").length() < 1)		{return false;}
		this.host = this.params.get("host");
		// A missing or non-numeric port makes parseInt throw and, like an out-of-range port,
		// rejects the task; no default is used.
		try {int port = Integer.parseInt(this.params.get("port")); if(port > 65535 || port < 1){return false;} this.port = port;} catch (Exception e) {e.printStackTrace();return false;}
		StringBuilder minorErrorHint = new StringBuilder();
		// Unlike port, a bad count is replaced rather than rejected: 0, 101 or "abc" all become 3
		// and add "count:3" to the hint.
		try {int count = Integer.parseInt(this.params.get("count")); if(count > 100 || count < 1){this.params.put("count", String.valueOf(3)); minorErrorHint.append("count:3");this.count = 3;} else {this.count = count;}} catch (Exception e) {this.params.put("count", String.valueOf(3)); minorErrorHint.append("count:3");this.count = 3;}
		// Content outside 1..128 characters becomes "boce"; with a bad count as well, the hint
		// reads "count:3content:boce" because nothing separates the parts.
		this.content = this.params.get("content");if(!this.params.containsKey("content") || this.params.get("content") == null ||this.params.get("content").length() > 128 || this.params.get("content").length() < 1){this.params.put("content", "boce"); minorErrorHint.append("content:boce");this.content = "boce";}
		this.ipVersion = this.params.get("v4v6");if(!this.params.containsKey("v4v6") || this.params.get("v4v6") == null){this.params.put("v4v6", "all"); this.ipVersion = "all";}
		this.sensitiveInfo = this.params.get("sensitiveInfo");if(!this.params.containsKey("sensitiveInfo") || this.params.get("sensitiveInfo") == null){this.params.put("sensitiveInfo", ""); this.sensitiveInfo = "";}

		// fixedParam reports which values were replaced and stays empty when none were.
		this.reportData.put("fixedParam", minorErrorHint.toString());
		return true;
	}

	@Override
	public void execute() {
		long stTimeStamp = System.currentTimeMillis();
		Logger2.info("ENQSDK", String.format(Locale.getDefault(), "TaskId=%d Begin: msg=%s,startTimeStamp=%d", this.taskId, this.params.toString(), stTimeStamp));
		try
		{
			this.reportData.put("domain", this.params.get("host"));
			this.reportData.put("protocol", this.params.get("method"));
			this.reportData.put("port", this.params.get("port"));
			this.reportData.put("network_type", TransceiverManager.getInstance().networkType);
			this.reportData.put("client_type", TransceiverManager.getInstance().clientType);

			// sensitiveInfo is a comma-separated list handed to ParamCollector; an empty value
			// splits into a single empty string.
			HashMap<String, String> otherParam = ParamCollector.collectParams(this.sensitiveInfo.split(","));
			this.reportData.putAll(otherParam);

			// The check uses funcType, the predefinedParams constructor argument, not taskType,
			// which only appears in the log.
			if(!TransceiverManager.getInstance().getControlConfig().getEnabledTaskTypes().contains(this.funcType))
			{
				Logger2.error("ENQSDK", String.format("forbidden task type %s", this.taskType));
				this.errorCode = ErrorCode.ERROR_CONFIG_FUNC_CLOSE.getCode();
				return;
			}

			// Only a host that passes the server whitelist goes on to DNS resolution.
			if (TransceiverManager.getInstance().getServerConfig().checkDetectValidByWhiteList(this.host))
			{
			}
			else
			{
				Logger2.error("ENQSDK", String.format("Taskid=%d Failed: checkDetectValidByWhiteList false", this.taskId));
				this.state = TaskState.FAILED.getCode();
				this.errorCode = ErrorCode.ERROR_IP_NOT_IN_WHITELIST.getCode();
				return;
			}

			//resolve then get dns result.
			ArrayList<String> allAddrResolved = NetworkUtils2.resolveHost(this.host);
			// Measured from task start, so this time also includes the config checks and the
			// ParamCollector call, not only resolveHost.
			this.reportData.put("dns_resolve_time", String.valueOf(System.currentTimeMillis() - stTimeStamp));
			String ipv6 = null, ipv4 = null;

			for(int i = 0; i<allAddrResolved.size(); i++)
			{
				// Only the first address of each family is kept. A failing getByName throws into
				// the catch below and fails the task.
				if(InetAddress.getByName(allAddrResolved.get(i)) instanceof Inet6Address)
				{
					if(ipv6 == null)
					{
						ipv6 = allAddrResolved.get(i);
					}
				}
				else if(InetAddress.getByName(allAddrResolved.get(i)) instanceof Inet4Address)
				{
					if(ipv4 == null)
					{
						ipv4 = allAddrResolved.get(i);
					}
				}
			}

			ArrayList<String> taskResult = new ArrayList<>();

			// The comparison ignores case, so "ALL" also matches; a value other than all, v6 or v4
			// probes nothing.
			if(this.ipVersion.compareToIgnoreCase("all") == 0)
			{
				if(ipv4 != null)
				{
					this.reportData.put("client_addr", TransceiverManager.getInstance().clientIpv4);
					this.reportData.put("server_addr", ipv4);
					this.reportData.put("local_dns", TransceiverManager.getInstance().localDnsV4);
					this.reportData.put("client_iptype", "4");
					if(this.method.compareToIgnoreCase("UDP") == 0)
					{
						taskResult = NetworkUtils2.udpPingFormatted(ipv4, this.port, this.count, this.content);
					}
					else if(this.method.compareToIgnoreCase("TCP") == 0)
					{
						taskResult = NetworkUtils2.tcpPing(ipv4, this.port, this.count, this.content);
					}
				}
				// When IPv4 is present the IPv6 probe does not run here, so this task's report
				// describes only the IPv4 probe.
				if(ipv6 != null && !ipv6Spawned)
				{
					if(ipv4 == null)
					{
						this.reportData.put("client_addr", TransceiverManager.getInstance().clientIpv6);
						this.reportData.put("server_addr", ipv6);
						this.reportData.put("local_dns", TransceiverManager.getInstance().localDnsV6);
						this.reportData.put("client_iptype", "6");
						// IPv6 is probed only when the client type contains "6". Otherwise
						// taskResult stays empty, and the report carries the IPv6 addresses with
						// ERROR_NETSTACK_UNSUPPORT.
						if(TransceiverManager.getInstance().clientType.contains("6"))
						{
							if(this.method.compareToIgnoreCase("UDP") == 0)
							{
								taskResult = NetworkUtils2.udpPingFormatted(ipv6, this.port, this.count, this.content);
							}
							else if(this.method.compareToIgnoreCase("TCP") == 0)
							{
								taskResult = NetworkUtils2.tcpPing(ipv6, this.port, this.count, this.content);
							}
						}
					}
					else //both are available: the IPv6 probe runs as a separate task
					{
						// The copy carries the already checked and defaulted params with v4v6
						// forced to "v6", so the twin takes the v6-only branch and never queues a
						// copy of its own. It keeps the same taskId and gets "boce" as its
						// funcType.
						HashMap<String, String> copyParam = new HashMap<>(this.params);
						copyParam.put("v4v6", "v6");
						TransceiverManager.getInstance().addTask(-1, new ProbeTask(this.taskType, this.taskId, "boce", copyParam, this.taskScene));
						Logger2.info("ENQSDK", String.format(Locale.getDefault(), "TaskId=%d Host %s has v6 ip,so auto add a new task ipv4=%s,ipv6=%s,v4v6=%s", this.taskId, this.host, ipv4, ipv6, this.ipVersion));
						ipv6Spawned = true;
					}
				}
			}
			else if(this.ipVersion.compareToIgnoreCase("v6") == 0)
			{
				if(ipv6 != null)
				{
					this.reportData.put("client_addr", TransceiverManager.getInstance().clientIpv6);
					this.reportData.put("server_addr", ipv6);
					this.reportData.put("local_dns", TransceiverManager.getInstance().localDnsV6);
					this.reportData.put("client_iptype", "6");
					if(TransceiverManager.getInstance().clientType.contains("6"))
					{
						if(this.method.compareToIgnoreCase("UDP") == 0)
						{
							taskResult = NetworkUtils2.udpPingFormatted(ipv6, this.port, this.count, this.content);
						}
						else if(this.method.compareToIgnoreCase("TCP") == 0)
						{
							taskResult = NetworkUtils2.tcpPing(ipv6, this.port, this.count, this.content);
						}
					}
				}
			}
			else if(this.ipVersion.compareToIgnoreCase("v4") == 0)
			{
				if(ipv4 != null)
				{
					this.reportData.put("client_addr", TransceiverManager.getInstance().clientIpv4);
					this.reportData.put("server_addr", ipv4);
					this.reportData.put("local_dns", TransceiverManager.getInstance().localDnsV4);
					this.reportData.put("client_iptype", "4");
					if(this.method.compareToIgnoreCase("UDP") == 0)
					{
						taskResult = NetworkUtils2.udpPingFormatted(ipv4, this.port, this.count, this.content);
					}
					else if(this.method.compareToIgnoreCase("TCP") == 0)
					{
						taskResult = NetworkUtils2.tcpPing(ipv4, this.port, this.count, this.content);
					}
				}
			}


			//first entry is the connect time, the rest are "send;recv" pairs, recv "-1" meaning lost
			if(taskResult.size() >= 1)
			{
				// For example, entries "12;15" and "12;-1" give send_pkg 2 and rece_pkg 1. Totals
				// count only received samples: send 12 and rece 15. Both averages divide by the
				// received samples: send 12/1 = 12.
				this.reportData.put("connect_time", String.valueOf(taskResult.get(0)));
				if(taskResult.size() > 1)
				{
					int sendPkg = 0, recvPkg = 0;
					float sendPkgTime = 0, recvPkgTime = 0;
					for(int i = 1; i < taskResult.size(); i++)
					{
						// An entry without ';' throws ArrayIndexOutOfBoundsException, which the
						// catch below turns into a failed task.
						String summSend = taskResult.get(i).split(";")[0];
						String summRecv = taskResult.get(i).split(";")[1];
						sendPkg += 1;
						if(summRecv.compareToIgnoreCase("-1") != 0)
						{
							sendPkgTime += Float.parseFloat(summSend);
							recvPkgTime += Float.parseFloat(summRecv);
							recvPkg += 1;
						}
					}
					this.reportData.put("send_pkg", String.valueOf(sendPkg));
					this.reportData.put("rece_pkg", String.valueOf(recvPkg));
					this.reportData.put("send_pkg_total_time", String.valueOf(sendPkgTime));
					this.reportData.put("rece_pkg_total_time", String.valueOf(recvPkgTime));
					// With no received sample both averages are "0" rather than the NaN that a 0/0
					// float division would give.
					if(recvPkg > 0)
					{
						this.reportData.put("send_pkg_avg_time", String.valueOf(sendPkgTime/recvPkg));
					}
					else
					{
						this.reportData.put("send_pkg_avg_time", "0");
					}
					if(recvPkg > 0)
					{
						this.reportData.put("rece_pkg_avg_time", String.valueOf(recvPkgTime/recvPkg));
					}
					else
					{
						this.reportData.put("rece_pkg_avg_time", "0");
					}
				}

				// A lone connect-time entry also counts as success and leaves the packet fields
				// empty.
				this.errorCode = ErrorCode.SUCCESS.getCode();
			}
			else
			{
				// Reached when no probe ran, for example when no address of the chosen family
				// resolved, the method or ipVersion is unknown, or the client type lacks "6".
				this.errorCode = ErrorCode.ERROR_NETSTACK_UNSUPPORT.getCode();
			}

			// DONE covers both the success and the unsupported outcome; only the whitelist check
			// and the catch below set FAILED.
			this.state = TaskState.DONE.getCode();
		}
		catch (Exception e)
		{
			this.state = TaskState.FAILED.getCode();
			this.errorCode = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getCode();
			Logger2.error("ENQSDK", String.format(Locale.getDefault(), "TaskId=%d Fail:%s", this.taskId, e.toString()));
		}
		finally
		{
			Logger2.info("ENQSDK", String.format(Locale.getDefault(), "TaskId=%d End!", this.taskId));
			// The finally block also runs after the early returns above, so every exit records the
			// event code and the total time.
			this.reportData.put("event_code", String.valueOf(this.errorCode));
			long enTimeStamp = System.currentTimeMillis();
			this.reportData.put("event_total_time", String.valueOf(enTimeStamp - stTimeStamp));
		}
	}
}
