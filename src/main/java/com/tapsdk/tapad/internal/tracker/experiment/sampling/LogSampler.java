package com.tapsdk.tapad.internal.tracker.experiment.sampling;

import com.tapsdk.tapad.internal.tracker.experiment.entities.ExpTrackMessage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sampling sdk logs. Only keep 10% logs.
 */
public class LogSampler implements TrackFilter {
    /**
     * Percent of logs kept per key when a log has no usable sample_ratio. A ratio of 10 gives an
     * interval of 100/10 = 10.
     */
    public static final int DEFAULT_SAMPLE_RATIO = 10;

    /**
     * Cap on distinct keys per category. Once it is exceeded, all of that category's counters are
     * dropped.
     */
    public static final int MAX_KEY_COUNT = 10000;

    /**
     * Category with multiple fields to discriminate with each other. Therefore, for each category
     * we would like to look into the fields defined below, then categorize each of log based on its
     * own fields value.
     */
    static final Map<String, Map<String, AtomicInteger>> categoryCounters = new HashMap<>();
    static final Map<String, List<String>> categoryFields = new HashMap<>();
    static {
        // Only these five categories are sampled. accept rejects a log of any other category.
        categoryCounters.put("sdk_download", new HashMap<String, AtomicInteger>());
        categoryCounters.put("sdk_ads_filling", new HashMap<String, AtomicInteger>());
        categoryCounters.put("sdk_installer", new HashMap<String, AtomicInteger>());
        categoryCounters.put("internal_web_view_exception", new HashMap<String, AtomicInteger>());
        categoryCounters.put("sdk_network_segment", new HashMap<String, AtomicInteger>());
        // Field order fixes the key layout, e.g. track_id "a" and code "3" give "a_3".
        categoryFields.put("sdk_download", Arrays.asList("track_id", "code"));
        categoryFields.put("sdk_ads_filling", Arrays.asList("space_id", "code"));
        categoryFields.put("sdk_installer", Arrays.asList("space_id", "track_id", "code"));
        categoryFields.put("internal_web_view_exception", Arrays.asList("track_id"));
        categoryFields.put("sdk_network_segment", Arrays.asList("space_id", "url"));
    }

    /**
     * Build discriminator key through log content fields defined in categoryFields.
     *
     * @param values fields values of a log.
     * @return discriminator key.
     */
    private String buildKey(Map<String, String> values) {
        // An empty result means the log cannot be keyed, and accept then rejects it.
        if (!values.containsKey("category")) return "";
        String category = values.get("category");
        if (category == null || category.length() == 0 || !categoryFields.containsKey(category))
            return "";
        List<String> headerKeys = categoryFields.get(category);
        String key = "";
        StringBuilder builder = new StringBuilder();
        if (headerKeys == null) return key;
        for (int i = 0; i < headerKeys.size(); ++i) {
            String k = headerKeys.get(i);
            // we cannot handle null or empty key
            if (k == null || k.length() == 0) return "";
            // fields do not exist
            if (!values.containsKey(k)) return "";
            String value = values.get(k);
            if (value == null || value.length() == 0) return "";
            if (builder.length() == 0) builder.append(value);
            else
                builder.append("_").append(value);
        }
        return builder.toString();
    }

    /**
     * Get log counters of a specific category.
     *
     * @param category in which we interested.
     * @return log counters map.
     */
    private Map<String, AtomicInteger> getCounters(String category) {
        if (categoryCounters.containsKey(category)) return categoryCounters.get(category);
        return null;
    }

    /**
     * Get sample ratio from a log
     *
     * @param values log contents
     * @return sample ratio
     */
    private int parseSampleRatio(Map<String, String> values) {
        // Missing, blank, non-numeric or out-of-range (outside 0..100) values all fall back to the
        // default.
        if (values.containsKey("sample_ratio")) try {
            String sample = values.get("sample_ratio");
            if (sample != null && sample.length() > 0) {
                int sampleRatio = Integer.parseInt(sample);
                if (sampleRatio >= 0 && sampleRatio <= 100)
                    return sampleRatio;
            }
        } catch (Throwable e) {
        }
        return DEFAULT_SAMPLE_RATIO;
    }

    /**
     * Check if the message passes the sampling.
     *
     * @param message message to be checked.
     * @return sampling result,
     */
    @Override
    public boolean accept(ExpTrackMessage message) {
        Map<String, String> mapValues = message.logContentsMap;

        if (mapValues == null) return false;

        // find counter holder for current category
        String category = "";
        // A missing or null category finds no counters, so the log is rejected.
        if (mapValues.containsKey("category"))
            category = mapValues.get("category");
        Map<String, AtomicInteger> counters = getCounters(category);
        if (counters == null) return false;
        String key = buildKey(mapValues);

        int sampleRatio = parseSampleRatio(mapValues);
        // A ratio of 0 drops every log carrying it.
        if (sampleRatio == 0) return false;

        // reset table if too many keys
        if (counters.size() > MAX_KEY_COUNT) {
            // Clearing restarts every key in the category, so the next log of each key is accepted
            // as if first seen.
            counters.clear();
        }

        // init counter for current key
        if (key.length() > 0 && !counters.containsKey(key)) {
            // The first log of a new key is always accepted, and its count starts at 1.
            counters.put(key, new AtomicInteger(1));
            return true;
        }

        // An empty key is never stored, so its counter is null and the log is rejected.
        AtomicInteger counter = counters.get(key);
        boolean status = false;

        if (sampleRatio > 100) return false;
        // Integer division: ratios from 51 to 100 give an interval of 1 and keep every log, 10
        // gives 10, and 30 gives 3.
        int sampleInterval = 100 / sampleRatio;
        if (counter != null) {
            int count = counter.incrementAndGet();
            if (sampleInterval == 0) return false;
            else if (1 == sampleInterval) return true;
            else {
                // With interval 10, counts 2 to 10 are dropped and 11, 21, 31 pass, so one log in
                // ten per key is kept, counting the first.
                status = (count % sampleInterval) == 1;
            }
        }

        return status;
    }
}
