/*
 * Shows the account page. On each resume it reads the saved user and shows either the nickname,
 * logout button and avatar, or a login prompt. The avatar is loaded through Glide with a circle
 * crop, from a remote URL or from a local file. Picture results from a camera preview or from
 * content picking are written to one fixed local file, recorded on the user and in the per-email
 * icon cache, then shown. The rows open the info or login, version, language, feedback and web
 * pages, and logout deletes the saved user and refreshes the header.
 */
package com.pridalia.smart.ui.my;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.pridalia.smart.R;
import com.pridalia.smart.base.BaseFragment;
import com.pridalia.smart.databinding.FragmentMyBinding;
import com.pridalia.smart.log.LogUtils;
import com.pridalia.smart.net.Api;
import com.pridalia.smart.net.bean.account.User;
import com.pridalia.smart.utils.FileUtils;
import com.pridalia.smart.utils.SdCardUtil;
import com.pridalia.smart.utils.SharePreferencesUtil;

public class FragmentMy extends BaseFragment {


    /**
     * Set in onCreateView, and every view access here goes through it, so nothing may touch it
     * before that.
     */
    private FragmentMyBinding binding;

    public static FragmentMy newInstance() {
        return new FragmentMy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Re-read from storage by initUser on each resume and after logout. Null means no one is
     * logged in, and the picture callbacks and the info click read it.
     */
    User user;

    @Override
    public void onResume() {
        super.onResume();
        setMyStatusBar();
        // Reading the user again on each resume picks up changes made in the login or user-info
        // screens opened from this page.
        initUser();
    }

    private void initUser() {
        user = SharePreferencesUtil.getInstance().getUser();
        // A user counts as logged in only with a non-empty email. Otherwise the else branch shows
        // the login prompt and hides logout.
        if (user != null && user.getEmail() != null && !user.getEmail().isEmpty()) {
            binding.tvName.setText(user.getNikename());
            binding.tvAccount.setVisibility(View.GONE);
            binding.tvAccount.setText(user.getEmail());
            binding.logout.setVisibility(View.VISIBLE);

            // The cached icon path is looked up by email, so each account keeps its own local
            // avatar path.
            String cacheIconPath = SharePreferencesUtil.getInstance().getUserIconCachePath(user.getEmail());
            LogUtils.i("user data : " + this.user + " ,  cacheIconPath : " + cacheIconPath);
            // A stored avatar URL, either remote or a local path saved after a picture was chosen,
            // takes priority. The cached path is used only when that URL is empty.
            if (!user.getUserAvatarUrl().isEmpty()) {
                loadIcon(user.getUserAvatarUrl());
            } else {
                if (cacheIconPath != null) {
                    loadIcon(cacheIconPath);
                }
            }
        } else {
            binding.tvName.setText(getString(R.string.login_now));
            binding.tvAccount.setVisibility(View.GONE);
            binding.logout.setVisibility(View.GONE);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init runs here, so every listener is bound before the root view is returned.
        binding = FragmentMyBinding.inflate(getLayoutInflater());
        init();
        return binding.getRoot();
    }

    private void init() {

        // The camera preview result arrives as a Bitmap, or null when the user cancels, in which
        // case nothing is saved.
        registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), new ActivityResultCallback<Bitmap>() {
            @Override
            public void onActivityResult(Bitmap result) {
                LogUtils.d("TakePicturePreview " + result);

                if (result != null) {
                    // Both picture callbacks write the same file name, so each new picture
                    // overwrites the last one at the same path.
                    String path = SdCardUtil.getSdCardPath(1);
                    String filename = "user_icon.png";
                    String localIconPath = path + filename;
                    FileUtils.saveBitmap(requireContext(), result, localIconPath);
                    // With no user the picture is still shown, but it is not saved to any account.
                    if (user != null) {
                        user.setUserAvatarUrl(localIconPath);
                        SharePreferencesUtil.getInstance().saveUser(user);
                        SharePreferencesUtil.getInstance().saveUserIconCachePath(user.getEmail(), localIconPath);
                    }
                    loadIcon(localIconPath);
                }

            }
        });

        // GetContent returns the chosen content Uri, or null on cancel. The content is copied into
        // the same local file that the camera picture uses.
        registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri result) {
                LogUtils.d("GetContent " + result);
                if (result != null) {
                    String path = SdCardUtil.getSdCardPath(1);
                    String filename = "user_icon.png";
                    String localIconPath = path + filename;
                    FileUtils.copyAndRenameUriFile(requireContext(), result, localIconPath);
                    if (user != null) {
                        user.setUserAvatarUrl(localIconPath);
                        SharePreferencesUtil.getInstance().saveUser(user);
                        SharePreferencesUtil.getInstance().saveUserIconCachePath(user.getEmail(), localIconPath);
                    }
                    loadIcon(localIconPath);
                }
            }
        });

        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        binding.llInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same non-empty-email test as initUser to choose between the user-info
                // page and the login page.
                if (user != null && user.getEmail() != null && !user.getEmail().isEmpty()) {
                    startActivity(new Intent(requireContext(), UserinfoActivity.class));
                } else {
                    startActivity(new Intent(requireContext(), LoginActivity.class));
                }

            }
        });
        // If the package lookup fails, versionName stays empty and the label reads just "V".
        String versionName = "";
        try {
            versionName = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        binding.tvVer.setText("V" + versionName);

        binding.ctlVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(requireContext(), VersionActivity.class));
            }
        });

        binding.ctlLan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(requireContext(), LanguageSetActivity.class));
            }
        });

        binding.ctlFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(requireContext(), FeedBackActivity.class));
            }
        });
        binding.ctlPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireContext(), WebActivity.class);
                intent.putExtra("title", getString(R.string.privacy));
                intent.putExtra("url", Api.URL_PRIVACY_POLICY);
                // The privacy page is sent as type 0 and the agreement below as type 1, each with
                // its own title and url extras.
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

        binding.ctlAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireContext(), WebActivity.class);
                intent.putExtra("title", getString(R.string.user_agreement));
                intent.putExtra("url", Api.URL_USER_AGREEMENT);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        binding.logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout runs only from the popup's confirm button. initUser then finds no user
                // and switches the header to the login prompt.
                showCommonPop(getString(R.string.logout), getString(R.string.logout_tip), getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharePreferencesUtil.getInstance().deleteUser();
                        initUser();
                    }
                });
            }
        });
    }

    private void loadIcon(String filename) {
        // Strings starting with "http" load as remote URLs with Glide's normal caching. Anything
        // else, such as a path ending in user_icon.png, is treated as a local file.
        if (filename.startsWith("http")) {
            // 圆形裁剪
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                    .error(R.drawable.ic_head);
            Glide.with(this.requireActivity()).load(filename).apply(requestOptions).into(binding.icon);
        } else {
            // 本地文件会被覆盖，不使用缓存
            Glide
                    .with(this.requireActivity())
                    .load(filename)    //文件路径
                    .diskCacheStrategy(DiskCacheStrategy.NONE) //禁用磁盘缓存
                    .skipMemoryCache(true) //跳过内存缓存
                    // 圆形裁剪
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .error(R.drawable.ic_head))
                    .into(binding.icon); //显示到控件
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only logs and passes through, because the picture results arrive through the callbacks
        // registered in init, not here.
        LogUtils.d("requestCode==" + requestCode + ",resultCode==" + resultCode + ", data = " + data);
        super.onActivityResult(requestCode, resultCode, data);
    }


}
