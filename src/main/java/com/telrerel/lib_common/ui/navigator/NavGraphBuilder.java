/*
 * Turns the destinations from NavConfig into a NavGraph and installs it on a NavController. build
 * first gives every destination an id through assignIds, registers a fragment navigator bound to
 * the child fragment manager of the container fragment, then adds one fragment or activity
 * destination per entry and picks the start. The destination objects in the map are changed in
 * place, so the ids and labels filled in here are what later lookups by pageUrl see.
 */
package com.telrerel.lib_common.ui.navigator;

import android.content.ComponentName;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;

import com.telrerel.lib_common.app.NavConfig;

import java.util.Map;

// 描述：按 NavConfig 的目的地配置构建导航图。

public final class NavGraphBuilder {

    private NavGraphBuilder() {
    }

    /**
     * Gives every destination without an id one derived from its pageUrl, so the bottom bar,
     * the graph and callers that look ids up by pageUrl agree. Ids already set are kept.
     */
    public static void assignIds(Map<String, Destination> destinations) {
        if (destinations == null) {
            return;
        }
        for (Map.Entry<String, Destination> entry : destinations.entrySet()) {
            Destination destination = entry.getValue();
            if (destination == null) {
                continue;
            }
            // A destination with no pageUrl takes its map key, which then serves as both the seed
            // for its id and its graph label.
            if (destination.pageUrl == null) {
                destination.pageUrl = entry.getKey();
            }
            // Masking the sign bit keeps the id positive and OR-ing 1 makes it odd, so it is never
            // 0, the value that means unset here and no start in build; for example a pageUrl "b"
            // hashes to 98 and gets id 99.
            if (destination.id == 0) {
                destination.id = (destination.pageUrl.hashCode() & 0x7fffffff) | 1;
            }
        }
    }

    /**
     * Builds the graph from NavConfig.getDestinations(): fragments through the controller's
     * fragment navigator, activities through its activity navigator; the destination marked
     * asStarter is the start. Does nothing when no destinations are configured.
     */
    public static void build(FragmentActivity activity, NavController controller, int containerId) {
        Map<String, Destination> destinations = NavConfig.getDestinations();
        if (destinations == null || destinations.isEmpty()) {
            return;
        }
        assignIds(destinations);
        NavigatorProvider provider = controller.getNavigatorProvider();
        // The pages are hosted by the child fragment manager of the fragment at containerId, so
        // that fragment must already be attached when build runs.
        FragmentNavigator fragmentNavigator = new FixFragmentNavigator(activity,
                activity.getSupportFragmentManager().findFragmentById(containerId).getChildFragmentManager(), containerId);
        provider.addNavigator(fragmentNavigator);
        ActivityNavigator activityNavigator = provider.getNavigator(ActivityNavigator.class);
        NavGraph graph = new NavGraph(new NavGraphNavigator(provider));
        int startId = 0;
        for (Destination value : destinations.values()) {
            // Entries without a class name are skipped and so can never become the start.
            if (value == null || value.className == null) {
                continue;
            }
            if (value.isFragment) {
                FragmentNavigator.Destination destination = fragmentNavigator.createDestination();
                destination.setClassName(value.className);
                destination.setId(value.id);
                destination.setLabel(value.pageUrl);
                graph.addDestination(destination);
            } else {
                ActivityNavigator.Destination destination = activityNavigator.createDestination();
                // Activity destinations are resolved in this app's own package by the configured
                // class name.
                destination.setComponentName(new ComponentName(activity.getPackageName(), value.className));
                destination.setId(value.id);
                destination.setLabel(value.pageUrl);
                graph.addDestination(destination);
            }
            // When several entries are marked asStarter, the last one in map order wins.
            if (value.asStarter) {
                startId = value.id;
            }
        }
        // With no marked starter, the first destination the graph's iterator yields becomes the
        // start; an empty graph leaves 0.
        if (startId == 0 && graph.iterator().hasNext()) {
            startId = graph.iterator().next().getId();
        }
        // The start is set before setGraph, because the controller opens the start destination
        // when the graph is set.
        graph.setStartDestination(startId);
        controller.setGraph(graph);
    }
}
