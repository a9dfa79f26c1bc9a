/*
 * Declares one yes-or-no check over a single ExpTrackMessage; a false answer means the message is
 * not kept.
 */
package com.tapsdk.tapad.internal.tracker.experiment.sampling;

import com.tapsdk.tapad.internal.tracker.experiment.entities.ExpTrackMessage;

/**
 * Decides whether a tracking message is kept.
 */
public interface TrackFilter {
    boolean accept(ExpTrackMessage message);
}
