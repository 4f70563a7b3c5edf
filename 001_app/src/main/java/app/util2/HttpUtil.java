/*
 * Sends HTTP requests through HttpURLConnection: DELETE, GET, POST with a JSON or form body, a
 * JSON POST that also reports the status code, and a PUT that streams a local file. Each request
 * opens its own connection with the instance's connectTimeout and readTimeout. Those two fields
 * are the only shared state, so set them before calling. Response bodies go through readStream,
 * which joins the lines into one string. Every method catches its own exceptions and logs or
 * prints them, so callers get null, 0 or a default map instead of an exception.
 */
package app.util2;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class HttpUtil {
	/**
	 * Both timeouts are in milliseconds, so 3000 waits up to 3 seconds; each request reads them
	 * when it opens its connection, so a change affects only later calls.
	 */
	public int connectTimeout = 3000;
	public int readTimeout = 3000;
	
	/**
	 * Returns the response body, or null when the URL is malformed, the connection or read fails,
	 * or the status is 400 or more, because getInputStream throws for those and the catch only
	 * logs.
	 */
	public String delete(String url) {
		String data = null;
		BufferedInputStream bin = null;
		try {
			URL u = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) u.openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			connection.setRequestMethod("DELETE");
			bin = new BufferedInputStream(connection.getInputStream());
			data = readStream(bin);
		}
		catch(Exception ex) {
			Logger2.error("ENQSDK", "[HttpUtil.delete]\n" + ex.toString());
		}
		finally {
			// bin is still null when the failure came before the response stream opened; after
			// success readStream has already closed it, and closing it again does nothing.
			if(bin != null) {
				try {
					bin.close();
				}
				catch(Exception ex) {
					Logger2.error("ENQSDK", "[HttpUtil.delete]\n" + ex.toString());
				}				
			}
		}
		return data;
	}
	
	/**
	 * 执行get 请求并返回请求结果
	 * @param url
	 * @return null 如果请求失败或请求出现异常
	 * @return  请求的结果
	 */
	public String get(String url) {
		String data = null;
		BufferedInputStream bin = null;
		try {
			URL u = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) u.openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			// No request method is set, so the connection uses the default GET.
			bin = new BufferedInputStream(connection.getInputStream());
			data = readStream(bin);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		finally {
			if(bin != null) {
				try {
					bin.close();
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}				
			}
		}
		return data;
	}
	
	/**
	 * 执行POST（JSON）请求并返回请求结果
	 * @param url
	 * @param params     post 提交的参数
	 * @return 请求结果
	 */
	public String postJson(String url, String params) {
		String data = null;		
		BufferedInputStream bin = null;
		try {
			URL u = new URL(url);
			Logger2.info("ENQSDK", String.format("url=%s", url));
			HttpURLConnection connection = (HttpURLConnection) u.openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			connection.setRequestProperty("accept", "application/json"); // 接收的类型
			// getOutputStream throws unless doOutput is true, so this must come before it.
			connection.setDoOutput(true); // 需要输出
			connection.setDoInput(true); // 需要输入
			OutputStream out = connection.getOutputStream();  
			// params must not be null: a null throws NullPointerException, which the catch logs,
			// and the method returns null.
			out.write(params.getBytes()); 
			out.flush();
			out.close();
			bin = new BufferedInputStream(connection.getInputStream());
			data = readStream(bin);
		}
		catch(Exception ex) {
			ex.printStackTrace();
			Logger2.error("ENQSDK", ex.toString());
		}
		finally {
			if(bin != null) {
				try {
					bin.close();
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}				
			}
		}
		return data;
	}
	
	/**
	 * Same steps as postJson but with a form Content-Type; params is written as given, so the
	 * caller must pass it already encoded, for example a=1&b=2.
	 */
	public String postForm(String url, String params) {
		String data = null;		
		BufferedInputStream bin = null;
		try {
			URL u = new URL(url);
			Logger2.info("ENQSDK", String.format("url=%s", url));
			HttpURLConnection connection = (HttpURLConnection) u.openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			connection.setRequestProperty("accept", "application/json"); // 接收的类型
			connection.setDoOutput(true); // 需要输出
			connection.setDoInput(true); // 需要输入
			OutputStream out = connection.getOutputStream();  
			out.write(params.getBytes()); 
			out.flush();
			out.close();
			bin = new BufferedInputStream(connection.getInputStream());
			data = readStream(bin);
		}
		catch(Exception ex) {
			ex.printStackTrace();
			Logger2.error("ENQSDK", ex.toString());
		}
		finally {
			if(bin != null) {
				try {
					bin.close();
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}				
			}
		}
		return data;
	}
	
	/**
	 * 执行POST请求并返回请求结果
	 * @param url
	 * @param params     post 提交的参数
	 * @return 请求结果以及http状态码
	 */
	public HashMap<String, String> postForResponse(String url, String params) {
		// The defaults stay when no status arrives: a malformed URL or a connect timeout leaves
		// httpCode at -1.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("httpCode", "-1");
		map.put("respData", "");
		String data = null;		
		BufferedInputStream bin = null;
		try {
			URL u = new URL(url);
			Logger2.error("ENQSDK", String.format("url=%s", url));
			HttpURLConnection connection = (HttpURLConnection) u.openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			connection.setRequestProperty("accept", "application/json"); // 接收的类型
			connection.setDoOutput(true); // 需要输出
			connection.setDoInput(true); // 需要输入
			OutputStream out = connection.getOutputStream();  
			out.write(params.getBytes()); 
			out.flush();
			out.close();
			// The status code is read before getInputStream, which throws for a status of 400 or
			// more, so every answered status is recorded.
			map.put("httpCode", String.valueOf(connection.getResponseCode()));
			bin = new BufferedInputStream(connection.getInputStream());
			data = readStream(bin);
		}
		catch(Exception ex) {
			ex.printStackTrace();
			Logger2.error("ENQSDK", ex.toString());
		}
		finally {
			if(bin != null) {
				try {
					bin.close();
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}				
			}
		}
		// data is null whenever reading failed, so respData becomes null rather than the empty
		// default; for a 404 the map holds httpCode 404 and respData null.
		map.put("respData", data);
		return map;
	}
	
	/**
	 * Reads with the platform default charset and appends each line without its terminator, so a
	 * body of a\nb\r\n becomes ab; it closes the stream it is given, and an IOException reaches
	 * the caller's catch.
	 */
	public final String readStream(InputStream is) throws IOException  {
		StringBuilder builder = new StringBuilder();  
		BufferedReader in = new BufferedReader(new InputStreamReader(is));  
		String line = null;  
		while ((line = in.readLine()) != null) {  
			builder.append(line);  
		}  
		is.close();  
		return builder.toString(); 
	}
	
	/**
	 * 方法： 上传文件至Server的方法
	 * @param filePath 上传文件全路径
	 * @return cos回复的code
	 */
	public int uploadFile(String url, String auth, String filePath) {
		// 0 stays when anything fails before a status is read; real HTTP statuses start at 100, so
		// 0 never means an answered request.
		int cosResCode = 0;		
		HttpURLConnection connection = null;
		DataOutputStream ds = null;
		DataInputStream mInputStream= null;
		try {
		    URL myUrl = new URL(url);
		    connection = (HttpURLConnection) myUrl.openConnection();
		    connection.setConnectTimeout(connectTimeout);
		    connection.setReadTimeout(readTimeout);
		    connection.setDoOutput(true); //允许输入输出流
		    connection.setDoInput(true);
		    connection.setUseCaches(false); //不允许使用缓存
		    connection.setRequestMethod("PUT"); //使用PUT来传输
		    connection.setRequestProperty("Connection", "Keep-Alive"); //维持长连接
		    connection.setRequestProperty("Authorization", auth);
		    
		    ds = new DataOutputStream(connection.getOutputStream());
		    File file = new File(filePath);
		    // The body is the raw file bytes, copied 1024 at a time with no multipart wrapping; a
		    // missing file throws FileNotFoundException and the method returns 0.
		    mInputStream = new DataInputStream(new FileInputStream(file));
		    int bytes = 0;
		    byte[] bufferOut = new byte[1024];
		    while ((bytes = mInputStream.read(bufferOut)) != -1) {
		        ds.write(bufferOut, 0, bytes);
		    }
		    mInputStream.close();
		    ds.flush();
		    ds.close();
		    // getResponseCode finishes the request and, unlike getInputStream, does not throw for
		    // error statuses, so a 403 is returned as 403.
		    cosResCode = connection.getResponseCode();
		    Logger2.info("ENQSDK", "cos code:"+cosResCode);
		} 
		catch(Exception ex) {
		    Logger2.error("ENQSDK", "ERROR:"+ex.toString());
		} 
		finally {
		    try {
		    	if (mInputStream != null) {
		    		mInputStream.close();
		    	}
			} 
		    catch (IOException ex) {
				ex.printStackTrace();
			}
		    if (connection != null) {
		    	// disconnect runs on success and failure alike, releasing the connection opened
		    	// above.
		    	connection.disconnect();
		    }
		}
		return cosResCode;
	}
	
	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}
}
