/*
 * Downloads, installs and registers one online theme, then fetches any fonts it uses, all driven
 * by a numbered state machine. start() enters state 0. runStateMachine loops through synchronous
 * states and stops when a step sets continueMachine to wait for an asynchronous callback: typeface
 * manager ready, package download, font chain or dialog buttons. That callback later sets state
 * and calls runStateMachine again. The failure, font and success paths lead to state 8, which runs
 * onSuccess or onFailure and then moves to 9. cancel() instead stops pending requests and runs
 * onCancel.
 */
package com.yy.only.fragment;

import android.view.View;
import android.widget.Toast;

import com.duowan.mobile.netroid.toolbox.DownloadController;
import com.yy.only.R;
import com.yy.only.cache.CacheCleaner;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.LockElementModel;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.config.AppConfig;
import com.yy.only.storage.ThemeDatabaseWriter;
import com.yy.only.storage.ThemeProvider;
import com.yy.only.storage.ThemeStorage;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.FileDownloader;
import com.yy.only.utils.FontInstaller;
import com.yy.only.utils.PathUtils;

import java.util.ArrayList;
import java.util.Set;

final class ThemeDownloadTask
{
	final OnlineThemeListFragment fragment;

	/**
	 * States: 0 prepare typefaces, 1 download package, 2 install, 3 download failed, 4 install
	 * failed, 5 check fonts, 6 fonts ready, 7 font download failed, 8 report result, 9 done.
	 */
	int state;
	int themeSize;
	ThemePackageModel themeModel;
	/**
	 * Becomes true only after state 2 installs and registers the theme; state 8 chooses onSuccess
	 * or onFailure from it.
	 */
	boolean installed;

	Runnable onSuccess;
	Runnable onFailure;
	Runnable onCancel;

	/**
	 * cancelled is set by cancel() and checked by the network and typeface callbacks;
	 * userCancelled is set when the font dialog is cancelled, and only the font callbacks check
	 * it.
	 */
	boolean cancelled;
	boolean userCancelled;

	DownloadController themeRequest;
	/**
	 * Font bytes added to the package size when computing the download percent; 0 when the fonts
	 * are over the size limit.
	 */
	int extraSize;
	DownloadController fontRequest;
	int currentFontId;

	/**
	 * Fetches fontIds[index] and gives its callback the next index, so completion re-enters here
	 * for the following font; past the end it moves to state 6. For fontIds [7, 9], index 0
	 * fetches 7, its completion calls index 1 for 9, and index 2 ends the chain.
	 */
	static void downloadFontAt(ThemeDownloadTask task, int totalSize, int doneSize, ArrayList fontIds, int index)
	{
		if (index >= fontIds.size())
		{
			task.state = 6;
			task.runStateMachine();
		}
		else
		{
			int nextIndex = index + 1;
			int id = (Integer) fontIds.get(index);
			task.fontRequest = OnlineThemeListFragment.getTypefaceManager(task.fragment).download(id,
					new FontDownloadCallback(task, totalSize, doneSize, fontIds, nextIndex));
			// Recorded so cancel() and the dialog's cancel listener can stop this font's download
			// by id.
			task.currentFontId = id;
			// 没有创建下载请求时，投递到主线程继续下一个字体
			if (task.fontRequest == null)
			{
				OnlyApplication.getInstance().getMainHandler()
						.post(new NextFontDownloadTask(task, totalSize, doneSize, fontIds, nextIndex));
			}
		}
	}

	public ThemeDownloadTask(OnlineThemeListFragment fragment, ThemePackageModel themeModel, Runnable onCancel,
			Runnable onFailure, Runnable onSuccess)
	{
		super();
		this.fragment = fragment;
		this.cancelled = false;
		this.userCancelled = false;
		this.installed = false;

		this.themeModel = themeModel;
		this.onCancel = onCancel;
		this.onFailure = onFailure;
		this.onSuccess = onSuccess;
	}

	/**
	 * Runs onCancel but not the state machine, so this method calls neither onSuccess nor
	 * onFailure.
	 */
	public final void cancel()
	{
		cancelled = true;
		if (themeRequest != null)
		{
			themeRequest.discard();
			themeRequest = null;
		}
		if (fontRequest != null)
		{
			OnlineThemeListFragment.getTypefaceManager(fragment).cancelDownload(currentFontId);
			fontRequest = null;
		}
		if (onCancel != null)
		{
			onCancel.run();
		}
	}

	public final void start()
	{
		state = 0;
		runStateMachine();
	}

	final void runStateMachine()
	{
		// Despite the name, true means stop looping and wait for a callback to re-enter; false
		// lets the next state run immediately.
		boolean continueMachine = false;
		do
		{
			switch (state)
			{
			// 准备字体管理
			case 0:
			{
				continueMachine = true;
				// Returns at once after asking for preparation; ReadyCallback later sets state 1
				// and re-enters.
				OnlineThemeListFragment.getTypefaceManager(fragment).prepare(new ReadyCallback(this));
				break;
			}
			// 下载主题包
			case 1:
			{
				continueMachine = true;
				int extraSize;
				if (themeModel.getExtraInfo() != null)
				{
					extraSize = OnlineThemeListFragment.computeTypefacesSize(fragment, themeModel.getExtraInfo().typefaceIds);
				}
				else
				{
					// Without extra info the font share is estimated as 10% of the package, so
					// 2,000,000 bytes gives 200,000.
					extraSize = (int) ((float) themeModel.getSize() * 0.1f);
				}
				int themeSize = themeModel.getSize();
				boolean overLimit;
				if (fragment.largeScreen)
				{
					// The limit is 0x300000 bytes (3 MiB) on large screens and 500 * 1024 =
					// 512,000 bytes otherwise; prepareFonts uses the same limits.
					overLimit = extraSize > 0x300000;
				}
				else
				{
					overLimit = extraSize > 500 * 1024;
				}
				// 字体过大时不计入下载进度
				if (overLimit)
				{
					extraSize = 0;
				}
				fragment.setDownloadProgress(20);
				this.themeSize = themeSize;
				this.extraSize = extraSize;
				if (OnlineThemeListFragment.isThemePackageDownloaded(themeModel.getThemeID()))
				{
					// A package already on disk skips the network and goes straight into install
					// on the next loop pass.
					state = 2;
					continueMachine = false;
				}
				else
				{
					String themeId = themeModel.getThemeID();
					String url = themeModel.getDownloadUrl();
					ThemeDownloadListener listener = new ThemeDownloadListener(this, fragment.getActivity());
					// The request is kept for cancel(); ThemeDownloadListener sets state 2 or 3
					// when it finishes.
					themeRequest = FileDownloader.download(PathUtils.getThemeDownloadPath(themeId), url, listener);
				}
				break;
			}
			// 下载成功，安装主题
			case 2:
			{
				DebugLog.log("downloadsuccess");

				ThemePackageModel packageModel = themeModel;
				final String themeId = packageModel.getThemeID();
				CacheCleaner.clearCache(themeId);

				boolean isExternalStorage = PathUtils.isExternalStorageAvailable();
				String themeDir = isExternalStorage ? PathUtils.getExternalThemeDir() : PathUtils.getInternalThemeDir();
				PathUtils.clearThemeDir(themeId);
				boolean result = FontInstaller.install(PathUtils.getThemeDownloadPath(themeId), themeDir, null);
				if (result)
				{
					// Installation counts as failed unless the stage file loads; a null stage
					// turns result false.
					StageModel stage = StageModel.fromFile(PathUtils.getStageFilePath(themeId));
					if (stage != null)
					{
						LockElementModel lockElement = stage.getLockElementModel();
						if (lockElement != null)
						{
							lockElement.updatePassword(null);
						}

						AppConfig.getInstance();
						ThemeModel theme = AppConfig.createThemeModel(stage, themeId);
						// packDirType follows the same storage choice as themeDir: 3 for external
						// storage, 2 for internal.
						if (isExternalStorage)
							theme.packDirType = 3;
						else
							theme.packDirType = 2;
						ThemeStorage.initTheme(theme);
						theme.catagory = 2;
						theme.updateTime = System.currentTimeMillis();
						theme.extra = packageModel.getExtraInfo();
						theme.coverURL = packageModel.getThumbUrl();
						theme.thumbURL = packageModel.getSmallThumbUrl();
						theme.downloadURL = packageModel.getDownloadUrl();
						theme.mLol = packageModel.isLol();

						ThemeDatabaseWriter.insertTheme(OnlyApplication.getInstance(), ThemeProvider.CONTENT_URI, theme);

						DebugLog.log("Install theme success, themeID:" + theme.themeID);
					}
					else
					{
						result = false;
					}
				}
				if (!result)
				{
					DebugLog.error("Install theme fail, themeID:" + themeId);
				}
				// 删除下载文件
				PathUtils.deleteFile(PathUtils.getThemeDownloadPath(themeId));

				if (!result)
				{
					state = 4;
				}
				else
				{
					// Set before fonts are checked, so a later font failure or a cancelled font
					// dialog still ends in onSuccess.
					installed = true;
					state = 5;
				}
				break;
			}
			// 下载失败
			case 3:
			{
				installed = false;
				state = 8;
				Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.theme_download_fail),
						Toast.LENGTH_LONG).show();
				break;
			}
			// 安装失败
			case 4:
			{
				Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.theme_install_fail),
						Toast.LENGTH_LONG).show();
				state = 8;
				break;
			}
			// 准备字体
			case 5:
			{
				continueMachine = prepareFonts();
				break;
			}
			// 字体就绪
			case 6:
			{
				state = 8;
				break;
			}
			// 字体下载失败
			case 7:
			{
				// A font failure only shows a toast; the theme is already installed, so state 8
				// still reports success.
				Toast.makeText(fragment.getActivity(),
						fragment.getActivity().getString(R.string.font_download_fail_tips), Toast.LENGTH_SHORT).show();
				state = 8;
				break;
			}
			// 完成，回调结果
			case 8:
			{
				if (installed)
				{
					fragment.setDownloadProgress(100);
				}
				if (installed)
				{
					if (onSuccess != null)
						onSuccess.run();
				}
				else
				{
					if (onFailure != null)
						onFailure.run();
				}
				state = 9;
				break;
			}
			default:
				break;
			}
		}
		while (!continueMachine && state != 9);
	}

	/**
	 * Checks the installed theme's fonts and returns the value for continueMachine: false when it
	 * set state 6 or 8 for the loop to run next, true when a download or the prompt dialog will
	 * re-enter the machine later.
	 */
	private boolean prepareFonts()
	{
		boolean progressStep = false;
		AppConfig.getInstance();
		ThemeModel theme = AppConfig.findTheme(themeModel.getThemeID());
		// A theme missing from AppConfig goes to state 8, which still reports success because
		// installed is true.
		if (theme == null)
		{
			state = 8;
		}
		else
		{
			Set<Integer> typefacesIds = theme.getStageModel().getTypefaceIdsSet();
			if (typefacesIds != null && !typefacesIds.isEmpty())
			{
				ArrayList<Integer> ids = new ArrayList<Integer>();
				ArrayList<Integer> fontIds = new ArrayList<Integer>();
				ids.addAll(typefacesIds);

				int size = 0;
				// This local flag tracks whether every font is already installed and is separate
				// from the task's installed field.
				boolean installed = true;
				for (int i = 0; i < ids.size(); i++)
				{
					int id = ids.get(i);
					if (!OnlineThemeListFragment.getTypefaceManager(fragment).isInstalled(id))
					{
						size += OnlineThemeListFragment.getTypefaceManager(fragment).getTypefaceSize(id);
						fontIds.add(id);
						installed = false;
					}
				}
				// 字体已全部安装，直接结束
				if (installed)
				{
					state = 6;
				}
				else
				{
					boolean isTooLarge;
					if (fragment.largeScreen)
					{
						isTooLarge = size > 0x300000;
					}
					else
					{
						isTooLarge = size > 500 * 1024;
					}
					// Over the limit the user is asked first: cancel runs CancelDialogTask, and
					// confirm runs ShowFontDialogTask to start the download.
					if (isTooLarge)
					{
						fragment.setDownloadProgress(100);
						OnlineThemeListFragment.prepareFontDialog(fragment);
						// 字体太大,弹出Dialog提示下载
						FontDownloadDialog dialogHolder = fragment.fontDialog;
						FontDialogCancelListener cancelListener = new FontDialogCancelListener(this);
						dialogHolder.dialog.setOnCancelListener(cancelListener);
						fragment.fontDialog.dialog.show();
						// The size is shown in MiB, so 5,242,880 bytes is formatted from 5.0.
						String message = String.format(fragment.getActivity().getString(R.string.download_font_tips),
								Float.valueOf(size / 1024.0F / 1024.0F));
						FontDownloadDialog fontDialog = fragment.fontDialog;
						CancelDialogTask cancelTask = new CancelDialogTask(this);
						ShowFontDialogTask confirmTask = new ShowFontDialogTask(this, size, fontIds);
						// Puts the dialog in prompt mode: action buttons visible, and the percent,
						// completion view and close button hidden.
						fontDialog.actionContainer.setVisibility(View.VISIBLE);
						fontDialog.progressText.setVisibility(View.INVISIBLE);
						fontDialog.completeView.setVisibility(View.INVISIBLE);
						fontDialog.closeButton.setVisibility(View.INVISIBLE);
						fontDialog.hintText.setText(message);
						fontDialog.cancelButton.setOnClickListener(new CancelClickListener(fontDialog, cancelTask));
						fontDialog.confirmButton.setOnClickListener(new ConfirmClickListener(fontDialog, confirmTask));
					}
					else
					{
						downloadFonts(size, fontIds);
					}
					progressStep = true;
				}
			}
			else
			{
				state = 6;
			}
		}
		return progressStep;
	}

	final void downloadFonts(final int size, final ArrayList<Integer> fontIds)
	{
		// Posted to the main handler so the chain starts after prepareFonts returns and
		// runStateMachine has left its loop.
		OnlyApplication.getInstance().getMainHandler().post(new StartFontDownloadTask(this, size, fontIds));
	}
}
