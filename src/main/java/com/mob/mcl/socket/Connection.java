/*
 * Wraps an already connected socket: the constructor marks it connected, notifies the listener and
 * starts a daemon reader thread. send writes a packet and registers a PendingResponse under its
 * seq. The reader gathers bytes, decodes packets and dispatches each one either to the listener as
 * a push or to the pending response with the same seq. send and dispatch lock pendingRequests on
 * itself because they run on different threads. close does its work only for the first caller.
 */
package com.mob.mcl.socket;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Socket 连接
 */
public class Connection {
    public SocketAddress remoteAddress;         // 连接的远程地址

    final Socket socket;
    public final AtomicBoolean connected = new AtomicBoolean(false);
    public final ConnectionListener listener;
    /**
     * Keys are weak, so an entry lasts only while the caller still holds its PendingResponse; a
     * dropped future loses its seq mapping.
     */
    final Map<PendingResponse, Long> pendingRequests = new WeakHashMap<PendingResponse, Long>();

    public Connection(Socket socket, ConnectionListener listener) {
        this.socket = socket;
        this.listener = listener;
        connected.getAndSet(true);
        // The listener hears onConnected before the reader starts, so no push or read error can
        // reach it first.
        this.listener.onConnected(this);
        ReaderThread thread = new ReaderThread("mlp-worker");
        thread.start();
    }

    /**
     * 发送包
     */
    public PendingResponse send(Packet packet) {
        PendingResponse responseFuture = new PendingResponse();

        // Registered before the write so that a reply read quickly by the reader thread still
        // finds its seq.
        synchronized (pendingRequests) {
            pendingRequests.put(responseFuture, packet.seq);
        }

        try {
            OutputStream out = socket.getOutputStream();
            byte[] data = packet.toBytes();
            out.write(data);
            out.flush();
        } catch (Throwable t) {
            listener.onError(this, t);
            // On a write failure the listener is told and null is returned, so callers must check
            // for null.
            responseFuture = null;
        }

        return responseFuture;
    }

    /*read*/
    class ReaderThread extends Thread {

        public ReaderThread(String name) {
            super(name);
            setDaemon(true);
        }

        @Override
        public void run() {
            readLoop();
        }
    }


    void readLoop() {
        try {
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            // Reads up to 8096 bytes at a time, and sb carries unparsed bytes from one read to the
            // next.
            byte[] buf = new byte[8096];
            int len = 0;
            while (-1 != (len = in.read(buf))) {
                int offset = 0;

                sb.write(buf, 0, len);
                // The gathered data is parsed after every read; an incomplete tail is kept for
                // the next one.
                if (len > 0) {
                    sb.flush();                              //数据读完了
                    byte[] data = sb.toByteArray();

                    //开始逐个数据包处理
                    ByteBuffer byteBuffer = ByteBuffer.wrap(data);
                    // Skips to the first byte equal to 1, taken as a packet start. offset ends at
                    // that byte's index, or at data.length if no such byte exists.
                    while (byteBuffer.hasRemaining()) {
                        if (byteBuffer.get() == 1) {
                            break;
                        }
                        offset++;
                    }

                    ((Buffer) byteBuffer).position(offset);
                    List<Packet> packets = Packet.decode(byteBuffer);
                    // Moves offset past every decoded packet, e.g. 3 skipped bytes and packets of 20
                    // and 30 bytes give offset = 53.
                    for (Packet pkg : packets) {
                        offset += pkg.size();
                    }
                    dispatch(packets);

                    //保存余下的包到sb里面
                    sb.reset();                                    //重置，再写入余下的包
                    // Bytes after the last whole packet go back into sb and are placed in front of
                    // the next read. If no start byte was found, offset equals data.length and
                    // everything gathered is dropped.
                    if (data.length - offset > 0) {
                        sb.write(data, offset, data.length - offset);    //余下的包
                    }
                }
            }
            // End of stream closes with ignorePending true, the same as the error path.
            close(true);
        } catch (Throwable t) {
            listener.onError(this, t);
            close(true);
        }
    }

    void dispatch(List<Packet> packages) {
        for (Packet packet : packages) {
            // 命令号 >= 9001 的包交给监听器，其余的包匹配等待中的请求
            if (listener != null) {
                // Commands at or above 9001 go only to the listener. Lower ones complete the first
                // pending request whose seq equals packet.seq, and are dropped if none matches.
                if (packet.cmd >= 9001) {
                    listener.onPush(this, packet);
                }
            }
            if (packet.cmd < 9001) {
                synchronized (pendingRequests) {
                    for (Map.Entry<PendingResponse, Long> entry : pendingRequests.entrySet()) {
                        if (entry.getValue().equals(packet.seq)) {
                            entry.getKey().onResponse(packet);
                            break;
                        }
                    }
                }
            }
        }
    }

    public void close(boolean ignorePending) {
        // getAndSet makes a second or concurrent close return at once.
        if (!connected.getAndSet(false)) {
            return;
        }
        try {
            socket.close();
            // If socket.close throws, onClosed is skipped; both failures are swallowed.
            listener.onClosed(this, ignorePending);
        } catch (Throwable t) {
        }
        connected.getAndSet(false);
        pendingRequests.clear();
    }
}
