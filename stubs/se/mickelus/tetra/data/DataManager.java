// Stand-in for Tetra's DataManager (not shipped): module data whose reload runs its listeners.
package se.mickelus.tetra.data;

import java.util.ArrayList;
import java.util.List;

public class DataManager {
    public static final DataManager instance = new DataManager();
    public final DataStore moduleData = new DataStore();

    public static class DataStore {
        private final List<Runnable> listeners = new ArrayList<>();

        public void onReload(Runnable listener) {
            listeners.add(listener);
        }

        public void reload() {
            listeners.forEach(Runnable::run);
        }
    }
}
