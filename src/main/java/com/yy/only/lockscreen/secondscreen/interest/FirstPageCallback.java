/*
 * Handles a paged theme listing for InterestThemeLoader. It advances the loader's offset, shuffles
 * the returned themes, appends those that the loader's filter accepts and notifies the listener
 * when any were added. An empty page resets the offset to 0.
 */
package com.yy.only.lockscreen.secondscreen.interest;

import com.duowan.mobile.netroid.Listener;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.upload.ImageUploader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Random;

final class FirstPageCallback extends Listener {
    final InterestThemeLoader owner;

    FirstPageCallback(InterestThemeLoader interestThemeLoader) {
	owner = interestThemeLoader;
    }

    @Override
    public final void onSuccess(Object response) {
	JSONObject json = (JSONObject) response;

	// Adds the page size that requestMore asks for, so the next request starts at the following
	// page.
	owner.offset += 50;

	ArrayList<ThemePackageModel> models = ImageUploader.parseThemes(json, null);
	ArrayList<ThemePackageModel> shuffleModels = new ArrayList<ThemePackageModel>();
	Random random = new Random();
	// Picks and removes a random theme until none remain, so each theme appears once in
	// shuffleModels.
	while (models.size() > 0) {
	    int i = random.nextInt(models.size());
	    shuffleModels.add(models.get(i));
	    models.remove(i);
	}
	boolean update = false;
	if (shuffleModels.size() > 0) {
	    for (ThemePackageModel model : shuffleModels) {
		if (!owner.isAlreadyAdded(model)) {
		    update = true;
		    owner.themes.add(model);
		}
	    }

	} else {
	    // paging over
	    owner.offset = 0;
	}
	// Loading must be cleared first or requestMore would do nothing. hasMore is cleared so the
	// request takes the offset-paged branch.
	if (owner.themes.size() < 10 && owner.hasMore) {
	    owner.hasMore = false;
	    owner.loading = false;
	    owner.requestMore();
	}
	if (update) {
	    owner.notifyListener();
	}
	owner.hasMore = false;
    }

    @Override
    public final void onFinish() {
	owner.loading = false;
    }

}
