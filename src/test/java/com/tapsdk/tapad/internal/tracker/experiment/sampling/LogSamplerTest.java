/*
 * Tests the sampler that decides which experiment logs to keep, using messages built from
 * key-value pairs. One sampler instance keeps its state across calls. Repeated messages with the
 * same fields therefore show its pattern: the first is kept, then one in ten, unless sample_ratio
 * changes that.
 */
package com.tapsdk.tapad.internal.tracker.experiment.sampling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tapsdk.tapad.internal.tracker.experiment.entities.ExpTrackMessage;

import org.junit.Test;

import java.util.HashMap;

public class LogSamplerTest {
    private final LogSampler sampler = new LogSampler();

    private boolean accept(String... keysAndValues) {
        ExpTrackMessage message = new ExpTrackMessage();
        message.logContentsMap = new HashMap<>();
        // The arguments alternate key, value, key, value, so their count must be even.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.logContentsMap.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return sampler.accept(message);
    }

    // x for each log kept, . for each dropped
    private String sample(int logs, String... keysAndValues) {
        StringBuilder kept = new StringBuilder();
        for (int i = 0; i < logs; i++) {
            kept.append(accept(keysAndValues) ? 'x' : '.');
        }
        return kept.toString();
    }

    @Test
    public void theFirstLogOfAKeyPassesThenOneInTen() {
        assertEquals("x.........x.........x", sample(21, "category", "sdk_download", "track_id", "t1", "code", "3"));
        // A sample_ratio of 100 keeps every log, and a non-numeric ratio behaves as if none were
        // given, keeping one in ten.
        assertEquals("xxx", sample(3, "category", "sdk_download", "track_id", "t2", "code", "3", "sample_ratio", "100"));
        assertEquals("x.........x", sample(11, "category", "sdk_installer", "space_id", "s", "track_id", "t3",
                "code", "1", "sample_ratio", "abc"));
    }

    @Test
    public void logsThatCannotBeSampledAreRejected() {
        // A ratio of 0 is rejected outright. So are an unknown category and sdk_network_segment
        // when it has only space_id.
        assertFalse(accept("category", "sdk_download", "track_id", "t4", "code", "3", "sample_ratio", "0"));
        assertFalse(accept("category", "unknown", "track_id", "t5"));
        assertFalse(accept("category", "sdk_network_segment", "space_id", "s"));
    }
}
