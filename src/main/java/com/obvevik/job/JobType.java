/*
 * Fixed set of three jobs, each pairing a lowercase id used by the commands and by storage with a
 * display text; fromId resolves an id ignoring case and returns null when nothing matches, which
 * isValid turns into a boolean.
 */
package com.obvevik.job;

import net.minecraft.class_2561;

public enum JobType {
    MINER("miner", class_2561.method_43471("job.job.miner")),
    WARRIOR("warrior", class_2561.method_43471("job.job.warrior")),
    FARMER("farmer", class_2561.method_43471("job.job.farmer"));

    private final String id;
    private final class_2561 displayName;

    JobType(String id, class_2561 displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public class_2561 getDisplayName() {
        return displayName;
    }

    /**
     * Linear scan over values(); a null id makes equalsIgnoreCase return false for every entry, so
     * null also yields null.
     */
    public static JobType fromId(String id) {
        for (JobType type : values()) {
            if (type.id.equalsIgnoreCase(id)) {
                return type;
            }
        }
        return null;
    }

    public static boolean isValid(String id) {
        return fromId(id) != null;
    }
}
