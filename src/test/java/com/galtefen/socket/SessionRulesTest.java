/*
 * Checks the socket service's connection rules against the test server under Robolectric: falling
 * back from the app server to the dispatch server, which requests pass before login, and
 * heartbeats followed by a reconnect when replies stop. The tests drive the service's timer
 * themselves by posting HEARTBEAT events with value 7, while the app's own timer posts its own
 * values. setUp connects, waits until the server has received at least four commands, and records
 * every heartbeat value.
 */
package com.galtefen.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allero.sdk.widget.ContextHelper;
import com.galtefen.socket.iface.SocketService;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.AppHost;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

// the app's 5 s timers of earlier tests keep ticking, so the test that counts ticks runs first
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {
    /**
     * 7 is not a multiple of 5, so afterTimerTick can tell the test's ticks from the app timer's.
     */
    private static final int MY_TICK = 7;
    /**
     * Copy-on-write because the list is written by whichever thread posts a heartbeat while the
     * test thread reads it.
     */
    private final List<Integer> ticks = new CopyOnWriteArrayList<>();
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost().area("1").startServices().waitConnected();
        host.waitFor("app server handshake answered", () -> received() >= 4);
        ObserverUtil.addListener(ObserverUtil.HEARTBEAT, m -> ticks.add((Integer) m));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private int received() {
        return host.server.getReceivedCommands().size();
    }

    private List<Integer> since(int from) {
        List<Integer> all = host.server.getReceivedCommands();
        // A view of the commands received after index from; e.g. since(before) after one answered
        // request has one element.
        return all.subList(from, all.size());
    }

    /** Waits for a tick of the app's own 5 s timer, so that the next ticks are the test's alone. */
    private void afterTimerTick() throws InterruptedException {
        int n = ticks.size();
        // Only ticks recorded after n count, and a value divisible by 5 marks one of the app
        // timer's ticks.
        host.waitFor("timer tick", () -> ticks.subList(n, ticks.size()).stream().anyMatch(t -> t % 5 == 0));
        Thread.sleep(300);
    }

    private void tick() throws InterruptedException {
        ObserverUtil.notifyObserver(ObserverUtil.HEARTBEAT, MY_TICK);
        Thread.sleep(200);
        // Running the main looper lets the app handle the posted tick before the test inspects the
        // server.
        host.idle();
    }

    @Test
    public void appServerRetriedFiveTimesThenDispatchServer() throws Exception {
        afterTimerTick();
        int before = received();
        host.server.stopAppServer();
        host.waitFor("connection dropped", () -> !host.connected());
        int start = ticks.size();
        int ticksToFallback = 0;
        // At most 12 ticks; the loop stops at the first tick after which the server has received
        // command 0x01.
        for (int i = 0; i < 12 && ticksToFallback == 0; i++) {
            tick();
            if (since(before).contains(0x01)) {
                ticksToFallback = ticks.size() - start;
            }
        }
        // Six ticks: by the test's name, five retries of the app server, then the sixth goes to
        // the dispatch server.
        assertEquals(6, ticksToFallback);
        assertFalse(host.connected());
    }

    @Test
    public void onlyAccountRequestsPassBeforeLogin() throws Exception {
        SocketService service = ContextHelper.getSocketService();
        // Before login 0x36 and 0x32 are refused and 0x0b passes; after sign-up 0x36 passes, and
        // once the connection drops even 0x0b is refused.
        assertFalse(service.sendRequest(0x36, "{}", null, null));
        assertFalse(service.sendRequest(0x32, "{}", null, null));
        assertTrue(service.sendRequest(0x0b, "{}", null, null));
        host.signUp("5550200", "secret1");
        assertTrue(service.sendRequest(0x36, "{}", null, null));
        host.server.stopAppServer();
        host.waitFor("connection dropped", () -> !host.connected());
        assertFalse(service.sendRequest(0x0b, "{}", null, null));
    }

    @Test
    public void unansweredRequestsBringHeartbeatsThenAReconnect() throws Exception {
        host.signUp("5550300", "secret1");
        afterTimerTick();
        int before = received();
        host.send(0x44, null, null);
        host.waitFor("answered", () -> since(before).size() == 1);
        Thread.sleep(300);
        tick();
        // With replies flowing, a tick adds nothing: the server has received only the one 0x44
        // request.
        assertEquals(Arrays.asList(0x44), since(before));

        // The server now holds its replies: each of the next two ticks brings a heartbeat 0x4d,
        // and the third brings 0x02 as the fifth command.
        host.server.holdReplies(true);
        host.send(0x44, null, null);
        tick();
        tick();
        host.waitFor("two heartbeats", () -> since(before).size() == 4);
        assertEquals(Arrays.asList(0x44, 0x44, 0x4d, 0x4d), since(before));
        tick();
        host.waitFor("reconnected", () -> since(before).size() == 5);
        assertEquals(0x02, (int) since(before).get(4));
    }
}
