/*
 * Carries one log as a public, mutable map from field name to string value, which filters such as
 * the sampler read to decide its fate.
 */
package com.tapsdk.tapad.internal.tracker.experiment.entities;

import java.util.Map;

/**
 * One tracking log: its contents by field name (category, sample_ratio and the category's fields).
 */
public class ExpTrackMessage {
    public Map<String, String> logContentsMap;
}
