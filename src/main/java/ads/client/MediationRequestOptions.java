/*
 * Immutable mediation request options exposed through RequestOptions getters. The constructor
 * sorts an optional list of string tags. Tags of the form custom:key:value, where value is exactly
 * true or false, become Boolean entries in customOptions. Other tags with the custom: prefix are
 * dropped. Tags without the prefix are kept in plainEntries in their original order.
 */
package ads.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import mediation.RequestOptions;

public final class MediationRequestOptions implements RequestOptions {
    /**
     * The caller's HashSet is kept as given, so later changes to it show through getKeywords.
     */
    public final Set keywords;

    public final boolean forceTestAds;
    public final int maxAdCount;
    public final MediationSettings settings;
    public final ArrayList plainEntries;
    /**
     * Maps each custom key to a Boolean; if a key repeats, the last tag wins.
     */
    public final HashMap customOptions;
    public final boolean legacyFlag;

    @Override
    public final Set getKeywords() {
        return this.keywords;
    }
    @Override
    public final boolean isForceTestAds() {
        return this.forceTestAds;
    }
    @Override
    public final int getMaxAdCount() {
        return this.maxAdCount;
    }
    @Override
    public final boolean isLegacyFlag() {
        return this.legacyFlag;
    }

    public MediationRequestOptions(HashSet keywords, boolean forceTestAds, int maxAdCount, MediationSettings settings, ArrayList list, boolean legacyFlag) {
        this.keywords = keywords;
        this.forceTestAds = forceTestAds;
        this.maxAdCount = maxAdCount;
        this.settings = settings;
        this.legacyFlag = legacyFlag;
        this.plainEntries = new ArrayList();
        this.customOptions = new HashMap();
        // A null list leaves plainEntries and customOptions empty.
        if (list != null) {
            // Entries of the form "custom:<key>:<true|false>" become flags; all others are kept as they are
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                String optionTag = (String) iterator.next();
                if (optionTag.startsWith("custom:")) {
                    // The limit of 3 keeps any further colons in the value. custom:a:b:c gives
                    // value b:c, which is neither true nor false, so it is ignored. custom:x
                    // splits into only 2 parts and is dropped. The comparison is case-sensitive,
                    // so custom:x:TRUE is dropped too.
                    String[] split = optionTag.split(":", 3);
                    if (split.length == 3) {
                        if ("true".equals(split[2])) {
                            this.customOptions.put(split[1], Boolean.TRUE);
                        } else if ("false".equals(split[2])) {
                            this.customOptions.put(split[1], Boolean.FALSE);
                        }
                    }
                } else {
                    this.plainEntries.add(optionTag);
                }
            }
        }
    }
}
