/*
 * Carries framed request and reply packets between the app and one fixed server:port. On each
 * connect it chooses between a raw TCP socket (Wi-Fi, or mobile with no proxy) and an HTTP POST
 * through the system proxy (mobile with a proxy host). sendData serialises a BodyList to the
 * output stream, and recvData reads a 22-byte head, checks its tag and length, then reads and
 * parses the body into a new BodyList. processPackageList does both steps under the instance lock,
 * while sendBodyList and receiveBodyList split them. The socket, the streams and the connected
 * flag hold the state, and every failure path goes through disconnect to reset them.
 */
package com.quanorio.android.pad.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.util.Log;

import com.quanorio.android.pad.model.BodyList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * 与服务器的连接
 * 
 */
public class NetConnection 
{
	/**
	 * Set by connect from the active network type; recvData reads it to decide whether to fetch an
	 * HTTP response and whether to drop the connection after each reply.
	 */
	private byte connectType;
	
	private byte[] sendBuffer = null;
	/**
	 * Reused for every reply; recvData always reads exactly 22 bytes into it.
	 */
	private byte[] recvHeadBuffer = new byte[22];

	private boolean connected = false;
	
	/**
	 * Reused for every body of up to RECV_BUFFER_SIZE bytes; larger bodies get a fresh array from
	 * recvGrowingBody.
	 */
	private byte[] recvBodyBuffer = new byte[Utility.RECV_BUFFER_SIZE];
    
    private String server;
    
    /**
     * Attempt count for the send and receive loops; at 1 each loop runs once and never retries.
     */
    final int i_errTime = 1;
    
    private short port;
    
    public Socket socket = null;
    private HttpURLConnection proxyConnection = null;
    private InputStream is = null;
    private OutputStream os = null;

    public static final byte CONNECT_DIRECT = 0;
    public static final byte CONNECT_PROXY = 1;
    
    public static final int NO_NET = -1;
    public static final int NET_ERR = -2;
    public static final int TIME_OUT = -3;
    
    /**
     * Starts true before any connect and is changed only by connect.
     */
    private boolean isWifi = true;
    
    /**
     * Set by disConByUser and cleared at the start of each connect.
     */
    protected boolean isCancelByUser;
    
    /**
     * Stored by sendBodyList so receiveBodyList can reconnect with it.
     */
    Context context;
    
    public NetConnection(String server, short port)
    {
    	this.server = server;
    	this.port = port;
    }
    
	public boolean wifiEnable() {
		return isWifi;
	}
    
    /**
     * Closes input, output, socket and proxy connection in that order; if one close throws, the
     * rest are skipped, but the finally still nulls every reference and connected is cleared
     * either way.
     */
    public void disconnect()
    {
    	try
    	{
    		if (is != null)
    		{
    			is.close();
    		}

			if (os != null)
			{
    			os.close();
			}
			
			if (socket != null)
			{
				socket.close();
			}
			
			if (proxyConnection != null)
			{
				proxyConnection.disconnect();
			}
    	} 
    	catch (Exception e)
    	{
    	} 
    	finally
    	{
    		is = null;
    		os = null;
    		socket = null;
    		proxyConnection = null;
    	}
    	connected = false;
    	
		Log.d("Network_NetConnection", "disconnected!");
    }
    
    /**
     * Always tears down the previous connection first, so calling it on a live connection
     * reconnects. Returns false when there is no network, when the network is neither Wi-Fi nor
     * mobile, or when opening fails.
     */
    public synchronized boolean connect(Context context)
    {
    	disconnect();
    	isCancelByUser = false;
    	
    	try 
    	{
    		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    	    
    	    if (networkInfo == null) {
    	    	Log.d("Network_NetConnection", "no activity network!");
    	    	return connected;
    	    } else {
    	    	Log.d("Network_NetConnection", "getActiveNetworkInfo:" + networkInfo);
    	    }
    	    
    	    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
    	    	this.connectType = CONNECT_DIRECT;
    	    	isWifi = true;
    	    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
    	    	// Mobile goes through the proxy only when the system reports a default proxy host;
    	    	// otherwise it connects directly, like Wi-Fi.
    	    	this.connectType = (Proxy.getDefaultHost() != null) ? CONNECT_PROXY : CONNECT_DIRECT;
    	    	isWifi = false;
    	    } 
    	    else { isWifi = false; connected = false; return connected; }
    	    
    	    if (this.connectType == CONNECT_PROXY) {
    	    	Log.d("Network_NetConnection", "connectType: CONNECT_PROXY");
    	    	
				URL url = new URL("http://" + server + ":" + port + "/");
				proxyConnection = (HttpURLConnection) url.openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(Proxy.getDefaultHost(), Proxy.getDefaultPort())));
				
				proxyConnection.setConnectTimeout(10 * 1000);
				
				proxyConnection.setRequestMethod("POST");
				
				proxyConnection.setDoOutput(true);
				
				proxyConnection.connect();
				
				// Only the output stream exists after this; is stays null until recvData fetches
				// the response.
				os = proxyConnection.getOutputStream();
    	    	if (os == null) {
    	    		throw new IOException("connect error!");
    	    	}
    	    } 
    	    else {
    	    	Log.d("Network_NetConnection", "connectType: CONNECT_DIRECT");
    	    	
				// Direct mode opens a blocking socket; the 10 s SO_TIMEOUT makes a stalled read
				// fail with SocketTimeoutException instead of waiting forever.
				socket = new Socket(server, port);
				socket.setSoTimeout(10 * 1000);
				is = socket.getInputStream();
				os = socket.getOutputStream();
				if (is == null || os == null) {
					throw new IOException("connect error!");
				}
    	    }
    	    
        	Log.d("Network_NetConnection", "connected!");
			
			connected = true;
        }
        catch(Exception e) 
        {
        	// Any failure, such as an unknown host or a refused connection, leaves everything
        	// reset and connected false.
        	Log.d("Network_NetConnection", "connected failed:" + e);
        	disconnect();
        }
        
        return connected;
    }
    
    /**
     * Reads exactly recvBytesCount bytes into buffer from offset onward, looping over short reads;
     * e.g. 22 bytes arriving as 10 then 12 take two reads. Returns false, and never throws, if the
     * space left is too small, on end of stream, or on any exception, timeouts included.
     */
    private boolean recvBytes(InputStream is, byte[] buffer, int offset, int recvBytesCount) {
	   	boolean result = false;
	   	
	   	if ((buffer.length - offset) >= recvBytesCount) {
			   	int recvBytes = 0;
			   	int readLen;
			
				try 
				{
					while (recvBytes < recvBytesCount) {
						if ((readLen = is.read(buffer, offset + recvBytes, recvBytesCount - recvBytes)) <= 0) {
							Log.d("Network_NetConnection", "socket read return " + readLen);
							return result;
						}
					
						recvBytes += readLen;
					}
		    
		        	if (recvBytes != recvBytesCount) {
		        		Log.d("Network_NetConnection", "recvBytes error: recvBytes(" + recvBytes + ") != recvBytesCount(" + recvBytesCount + ")");
		        	}
		          
					if (recvBytes == recvBytesCount) {
						result = true;
					}
				}
				catch (SocketTimeoutException soe)
				{
					Log.d("Network_NetConnection", "recvBytes error: " + soe);
				}	
				catch (IOException ioe)
				{
					Log.d("Network_NetConnection", "recvBytes error: " + ioe);
				}
				catch (Exception e)
				{
					Log.d("Network_NetConnection", "recvBytes error: " + e);
				}
	   	} 
	   	else
	   	{
    		Log.d("Network_NetConnection", "recvBytes error: buffer.length(" + buffer.length + ") - offset(" + offset + ") < recvBytesCount(" + recvBytesCount +")");
	   	}
        return result;
    }
        
    /**
     * Reads a body larger than RECV_BUFFER_SIZE into a fresh array that starts at that size and,
     * each time it fills, doubles up to a cap of bodyLength; each round reads exactly the free
     * space. E.g. with a start size of 100 and bodyLength 350: read 100, grow to 200 and read 100,
     * grow to 350 and read 150. The result is exactly bodyLength long; null means a read failed.
     */
    private byte[] recvGrowingBody(InputStream is, int bodyLength) {
    	byte[] body = new byte[Utility.RECV_BUFFER_SIZE];
    	int received = 0;
    	while (received < bodyLength) {
    		if (received == body.length) {
    			// Doubling is done in long so a large array length cannot overflow int before it
    			// is capped at bodyLength.
    			byte[] larger = new byte[(int) Math.min((long) body.length * 2, (long) bodyLength)];
    			System.arraycopy(body, 0, larger, 0, received);
    			body = larger;
    		}
    		int chunk = body.length - received;
    		if (!recvBytes(is, body, received, chunk)) {
    			return null;
    		}
    		received += chunk;
    	}
    	return body;
    }
        
    /**
     * Does nothing if prepareReqData returns false. The send buffer only grows and is reused
     * between calls; when it is reused, the first length bytes are zeroed before copyBytes fills
     * them, and only those bytes are written and flushed.
     */
    private void sendData(BodyList bodyList) throws IOException
	{
		if (bodyList.prepareReqData()) {
			if (sendBuffer == null || sendBuffer.length < bodyList.length) {
				sendBuffer = new byte[bodyList.length];
			}
			else {
				for(int ii=0; ii<bodyList.length; ii++)
				{
					sendBuffer[ii] = 0;
				}
			}
			
			bodyList.copyBytes(sendBuffer, 0);
			
			os.write(sendBuffer, 0, bodyList.length);
			os.flush();
		}	
	}
        
    private BodyList recvData() throws IOException
    {
    	int recvHeadBytes = 0;
    	
    	byte[] packagesBuffer;
		int bodyLength;
		int recvBodyBytes;
        
        byte parseRet;
    	
    	// In proxy mode the reply is the HTTP response body: any status other than 200 fails, and
    	// is is taken from the response. Direct mode reads straight from the socket stream opened
    	// in connect.
    	if(connectType == CONNECT_PROXY)
    	{
    		//判断是否受代理服务器影响!
    		if (proxyConnection.getResponseCode() != HttpURLConnection.HTTP_OK) 
    		{
    			throw new IOException("http getResponseCode!=HTTP_OK");    			
    		}
    		
    		is = proxyConnection.getInputStream();
    	
	    	if (is == null) {
	    		throw new IOException("getInputStream error!");
	    	}
    	}
    	
      	Log.d("Network_NetConnection", "recv data head");
	
    	// parseHead decodes the fixed 22-byte head, including the total packet length used below.
    	if (!recvBytes(is, recvHeadBuffer, recvHeadBytes, 22)) {
    		throw new IOException("head recvBytes error!");
    	}
    	
    	BodyList retPackageList = new BodyList();
    	
    	if (!retPackageList.parseHead(recvHeadBuffer, 0)) {
    		throw new IOException("parseHead error!");
    	} else {
    		// A reply whose head tag is not 52417 is rejected before its body is read.
    		if (retPackageList.headTag != 52417) {
    			throw new IOException("PACKAGE_HEADTAG(" + retPackageList.headTag + ") error!");
    		}
	
    		// The declared length includes the head, so the body is length minus 22; e.g. length
    		// 150 gives 128 body bytes, and length 22 gives an empty body.
    		bodyLength = retPackageList.length - 22;
    		if (bodyLength < 0) {
    			throw new IOException("bodyLength(" + bodyLength + ") error!");
    		}
    		
			recvBodyBytes = 0;
			if (bodyLength <= Utility.RECV_BUFFER_SIZE) {
				packagesBuffer = recvBodyBuffer;
				if (!recvBytes(is, packagesBuffer, recvBodyBytes, bodyLength - recvBodyBytes)) {
					packagesBuffer = null;
				}
    		} else {
    			packagesBuffer = recvGrowingBody(is, bodyLength);
    		}
			
			if (packagesBuffer == null) {
				throw new IOException("body recvBytes error!");
			} else {
				// parseBody must return PACKAGE_LIST_OP_SUCC; any other code throws, with that
				// code in the message.
				if ((parseRet = retPackageList.parseBody(packagesBuffer, 0, bodyLength)) != Constants.PACKAGE_LIST_OP_SUCC) {
					throw new IOException("parseRet(" + parseRet + ") error!");
				}	
			}
    	}
    	
    	// A proxied HTTP exchange carries one reply, so it is closed and the next send reconnects;
    	// a direct socket stays open for later packets.
    	if(connectType == CONNECT_PROXY)
    	{
    		disconnect();
    	}
    	
    	return retPackageList;
    }
    
    /**
	 * 发送/接收服务器数据(阻塞)
	 * @param bodyList 数据包
	 * @param context 上下文
	 * @return 发送成功后的返回数据（失败返回null）
	 */
    public synchronized BodyList processPackageList(BodyList bodyList, Context context)
	{
		BodyList pList = null;
		
		for(int i=0; i<i_errTime; i++)
		{
			try 
			{
				// The connected flag decides, not isConnected, so a socket the server has closed
				// is only noticed when sending or receiving fails.
				if(!connected)
				{
					connect(context);
				}
				
				if(!connected) throw new IOException("connect error!");
				
				Log.d("Network_NetConnection", "Send data...");
				sendData(bodyList);
				
				Log.d("Network_NetConnection", "Send data finished, waiting for response...");
	        	
				pList = recvData();
				
				break;			
			}
			catch (Exception e)	
			{
				Log.d("Network_NetConnection", "processPackageList error: " + e);
				// On any failure the connection is dropped so the next call reconnects; with a
				// single attempt the caller gets null.
				disconnect();
			}
		}
		return pList;
	}
    
    /**
	 * 发送服务器数据(阻塞)
	 * @param bodyList 数据包
	 * @param context 上下文
	 */
    public void sendBodyList(BodyList bodyList, Context context)
	{
		// Remembers the context for the reconnect in receiveBodyList; unlike processPackageList,
		// this method is not synchronized.
		this.context = context;
		
		for(int i=0; i<i_errTime; i++)
		{
			try 
			{
				if(!connected)
				{
					connect(context);
				}
				
				if(!connected) throw new IOException("connect error!");
				
				Log.d("Network_NetConnection", "Send data...");
				sendData(bodyList);
				
				Log.d("Network_NetConnection", "Send data finished, waiting for response...");
	        	
				break;			
			}
			catch (IOException e)	
			{
				e.printStackTrace();
				Log.d("Network_NetConnection", "sendBodyList error: " + e);
				// After a failed send it reconnects but does not resend, since the loop makes one
				// attempt.
				connect(context);
			}
		}
	}
    
    /**
	 * 接收数据
	 */
    public BodyList receiveBodyList()
	{
		BodyList pList = null;
		
		for(int i=0; i<i_errTime; i++)
		{
			try 
			{				
				Log.d("Network_NetConnection", "begin receive response...");
	        	
				// Reads from whatever connection sendBodyList left open, so a sendBodyList call
				// must come first to supply the context for reconnecting.
				pList = recvData();
				
				Log.d("Network_NetConnection", "end receive response...");
				
				break;			
			}
			catch (IOException e)	
			{
				e.printStackTrace();
				Log.d("Network_NetConnection", "receiveBodyList error: " + e);
				
				// A failed receive reconnects for later calls, but the reply is lost and null is
				// returned.
				disconnect();
				connect(context);
			}
		}
		return pList;
	}
    
    public void disConByUser()
    {
    	isCancelByUser = true;
    	
    	disconnect();
    }
    
    public byte getConnectType()
	{
		return this.connectType;
	}
	
	public boolean isConnected()
	{
		// Reflects only the direct socket, so in proxy mode it returns false even while connected
		// is true.
		return (socket == null) ? false : socket.isConnected();
	}
	
	public boolean isAvailable()
	{
		boolean bool = false;
		
		try {
			// True only when bytes are already buffered and can be read without blocking; false
			// when there is no input stream, as in proxy mode before a reply has been fetched.
			if (is != null && is.available() > 0) {
				bool = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return bool;
	} 
}
