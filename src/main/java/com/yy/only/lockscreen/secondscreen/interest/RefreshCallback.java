/*
 * Handles the response to the related-themes request for InterestThemeLoader. It shuffles the
 * returned themes, appends those that the loader's filter accepts and notifies the listener when
 * any were added. Unlike the paged callback it leaves offset unchanged, except that an empty
 * response resets it to 0. Afterwards hasMore is false, so later requestMore calls use the
 * offset-paged listing.
 */
package com.yy.only.lockscreen.secondscreen.interest;

import com.duowan.mobile.netroid.Listener;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.upload.ImageUploader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Random;

final class RefreshCallback extends Listener {
    final InterestThemeLoader owner;

    RefreshCallback(InterestThemeLoader interestThemeLoader) {
	owner = interestThemeLoader;
    }

    @Override
    public final void onSuccess(Object response) {
	JSONObject result = (JSONObject) response;

	ArrayList<ThemePackageModel> models = ImageUploader.parseThemes(result, null);
	ArrayList<ThemePackageModel> shuffleModels = new ArrayList<ThemePackageModel>();
	Random random = new Random();
	// Random pick-and-remove shuffle; each parsed theme is moved once.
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
