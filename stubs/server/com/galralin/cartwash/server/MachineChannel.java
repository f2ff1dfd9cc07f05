// Part of the backend stand-in for this app's HTTP API and TCP machine channel (the real backend
// can't be had here): the raw TCP channel to the wash machines, and the machines themselves.
// The app only ever sends heartbeats "4,<order_no>,1\r\n"; a connection belongs to the order named
// in its heartbeats. The machine answers, one message per write, spaced by Store.gapMs:
//   queued order, Store.readyDelayMs after its first heartbeat: "5,<order_no>" (ready), or
//   "19,<plate>" / "3,<device_no>" when a plate / station mismatch was queued in the Store;
//   after the start call (#55), from the washing screen's first heartbeat on (as "5" waits for the
//   queue screen's): "17,<order_no>", "18,<order_no>", then "2,<order_no>" (success) or
//   "8,<order_no>" (the device is failing), Store.stageDelayMs apart.
// A new connection for a finished order gets its result again; one for a washing order its stage.
package com.galralin.cartwash.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class MachineChannel {
    private final Store store;
    private final ServerSocket server;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "machine-timer");
        t.setDaemon(true);
        return t;
    });

    MachineChannel(Store store, int port) throws IOException {
        this.store = store;
        server = new ServerSocket();
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread t = new Thread(this::accept, "machine-accept");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) {
            c.close();
        }
        timer.shutdownNow();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Conn c = new Conn(server.accept());
                conns.add(c);
                Thread t = new Thread(c::read, "machine-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Sends a message to every connection currently bound to the order. */
    void send(String orderNo, String msg) {
        for (Conn c : conns) {
            if (orderNo.equals(c.orderNo)) {
                c.send(msg);
            }
        }
    }

    private void bound(Conn c) {
        synchronized (store) {
            Store.Order o = store.orders.get(c.orderNo);
            if (o == null) {
                return;
            }
            if (o.state == Store.QUEUED && !o.readyScheduled) {
                o.readyScheduled = true;
                timer.schedule(() -> ready(o), store.readyDelayMs, TimeUnit.MILLISECONDS);
            } else if (o.state == Store.WASHING && o.stage == 0 && !o.washScheduled) {
                o.washScheduled = true;
                timer.schedule(() -> stage(o, 1), store.stageDelayMs, TimeUnit.MILLISECONDS);
            } else if (o.state == Store.WASHING && o.stage > 0) {
                c.send((o.stage == 1 ? "17," : "18,") + o.order_no);
            } else if (o.state == Store.DONE || o.state == Store.FAILED) {
                c.send((o.state == Store.DONE ? "2," : "8,") + o.order_no);
            }
        }
    }

    /** The car is at the machine: ready, or a plate / station mismatch the Store has queued. */
    private void ready(Store.Order o) {
        synchronized (store) {
            if (o.state != Store.QUEUED) {
                return;
            }
            String plate = store.nextPlate;
            String station = store.nextStation;
            o.readyScheduled = false;   // a new connection after a mismatch waits for the machine again
            if (plate != null) {
                store.nextPlate = null;
                send(o.order_no, "19," + plate);
            } else if (station != null && !station.equals(o.device_no)) {
                store.nextStation = null;
                send(o.order_no, "3," + station);
            } else {
                store.ready(o);
                send(o.order_no, "5," + o.order_no);
            }
        }
    }

    private void stage(Store.Order o, int n) {
        synchronized (store) {
            if (o.state != Store.WASHING) {
                return;
            }
            if (n <= 2) {
                o.stage = n;
                send(o.order_no, (n == 1 ? "17," : "18,") + o.order_no);
                timer.schedule(() -> stage(o, n + 1), store.stageDelayMs, TimeUnit.MILLISECONDS);
                return;
            }
            boolean ok = !store.station(o.device_no).failing;
            store.finish(o, ok, "设备故障，洗车未完成");
            send(o.order_no, (ok ? "2," : "8,") + o.order_no);
        }
    }

    /** Closes the connection from this client port, as a machine going off line does; false if none is open yet. */
    boolean drop(int clientPort) {
        for (Conn c : conns) {
            if (c.socket.getPort() == clientPort) {
                c.close();
                return true;
            }
        }
        return false;
    }

    /** An order that ended outside the channel (open door while washing) tells its screen. */
    void failed(Store.Order o) {
        send(o.order_no, "8," + o.order_no);
    }

    private class Conn {
        final Socket socket;
        volatile String orderNo;
        private long nextAt;

        Conn(Socket socket) {
            this.socket = socket;
        }

        void read() {
            try {
                socket.setSoTimeout(60000);
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                for (String line; (line = in.readLine()) != null; ) {
                    String[] f = line.trim().split(",");
                    if (f.length >= 2 && f[0].equals("4") && !f[1].isEmpty()) {
                        if (!f[1].equals(orderNo)) {
                            orderNo = f[1];
                            bound(this);
                        }
                    }
                }
            } catch (SocketTimeoutException e) {
                // no heartbeat for 60 s: a stale connection
            } catch (IOException ignored) {
            } finally {
                close();
            }
        }

        /** Queues one write, at least gapMs after the previous one on this connection. */
        synchronized void send(String msg) {
            long now = System.currentTimeMillis();
            long at = Math.max(now, nextAt);
            nextAt = at + store.gapMs;
            timer.schedule(() -> write(msg), at - now, TimeUnit.MILLISECONDS);
        }

        private void write(String msg) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write((msg + "\r\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
