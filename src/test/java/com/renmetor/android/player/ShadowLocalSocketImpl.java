/*
 * Gives Robolectric a working android.net.LocalSocketImpl, a hidden class named by string, by
 * mapping each socket name to a file and using Unix-domain channels. bind opens a server channel
 * on the name's file and records this shadow under its descriptor; connect opens a client channel
 * to the same file; accept blocks on the server channel and hands the connection to the shadow of
 * the socket passed in, after which its streams wrap that channel. A socket built on an already
 * bound descriptor takes the server channel and address from that record, so bind must come before
 * it. The only state shared between sockets is the folder and the descriptor map.
 */
package com.renmetor.android.player;

import android.net.LocalSocketAddress;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.Channels;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host's local sockets, which Robolectric does not give: LocalSocket and LocalServerSocket
 * work over Java's Unix-domain socket channels. Each name, filesystem or abstract, is a file in
 * one temporary folder, removed when the socket bound to it closes, so a name is taken only
 * while a socket holds it.
 */
@Implements(className = "android.net.LocalSocketImpl", isInAndroidSdk = false)
public class ShadowLocalSocketImpl {

    /**
     * Created once when the class loads; every socket name in the run resolves inside it.
     */
    private static final Path FOLDER;
    static {
        try {
            FOLDER = Files.createTempDirectory("localsockets");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The bound sockets by their descriptor, for LocalServerSocket(FileDescriptor). */
    private static final Map<FileDescriptor, ShadowLocalSocketImpl> BOUND = new ConcurrentHashMap<>();

    /**
     * A fresh FileDescriptor serves only as an identity and map key; no real descriptor is opened
     * for it.
     */
    private FileDescriptor fd = new FileDescriptor();
    private LocalSocketAddress address;
    private Path file;
    private ServerSocketChannel server;
    private SocketChannel channel;

    @Implementation
    protected void __constructor__(FileDescriptor fd) {
        // The descriptor must belong to a socket already bound through this shadow, since its
        // server channel and address are reused here; file is left unset, which decides the
        // behaviour of close().
        ShadowLocalSocketImpl bound = BOUND.get(fd);
        this.fd = fd;
        address = bound.address;
        server = bound.server;
    }

    /**
     * Nothing to create up front: the channel is opened later by connect() or bind().
     */
    @Implementation
    public void create(int sockType) {
    }

    @Implementation
    protected void connect(LocalSocketAddress endpoint, int timeout) throws IOException {
        // The timeout is not applied; connecting to a name that no socket has bound fails with an
        // IOException from the channel.
        channel = SocketChannel.open(UnixDomainSocketAddress.of(file(endpoint)));
    }

    @Implementation
    public void bind(LocalSocketAddress endpoint) throws IOException {
        Path path = file(endpoint);
        // If the bind fails, for instance because another socket already holds the name's file,
        // the new channel is closed and no field or map entry changes.
        server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        try {
            server.bind(UnixDomainSocketAddress.of(path));
        } catch (IOException e) {
            server.close();
            throw e;
        }
        address = endpoint;
        file = path;
        BOUND.put(fd, this);
    }

    /**
     * The bound channel already accepts connections, so there is no separate listen step.
     */
    @Implementation
    protected void listen(int backlog) {
    }

    @Implementation
    protected void accept(@ClassName("android.net.LocalSocketImpl") Object socket) throws IOException {
        ((ShadowLocalSocketImpl) Shadow.extract(socket)).channel = server.accept();
    }

    @Implementation
    protected InputStream getInputStream() {
        // Valid only after connect() or accept() has set the channel.
        return Channels.newInputStream(channel);
    }

    @Implementation
    protected OutputStream getOutputStream() {
        return Channels.newOutputStream(channel);
    }

    @Implementation
    protected FileDescriptor getFileDescriptor() {
        return fd;
    }

    @Implementation
    public LocalSocketAddress getSockAddress() {
        return address;
    }

    @Implementation
    public void close() throws IOException {
        if (channel != null) {
            channel.close();
        }
        // Only the socket that bound the name closes it: one made on another's descriptor does
        // not, as on Android. The name is freed first, so a new bind never loses its file.
        if (file != null) {
            BOUND.remove(fd);
            Files.deleteIfExists(file);
            file = null;
            server.close();
        }
    }

    private static Path file(LocalSocketAddress address) {
        // The namespace prefix keeps the same name in different namespaces apart, and '/' becomes
        // '_' so every name is a single file in the folder, for example a filesystem name "a/b"
        // maps to a file named with the namespace and then "a_b".
        return FOLDER.resolve(address.getNamespace() + address.getName().replace('/', '_'));
    }
}
