/*
 * Guides the user through a 30-shot panorama driven by the orientation sensor and collects the
 * compressed shots for upload. Each rounded sensor event goes to ShootPicControl phase by phase
 * (12 horizontal shots, 8 diagonal-135, 8 diagonal-45, then a level shot and a flip shot); an
 * accepted point sets fileName and triggers a capture. The capture listener saves, compresses and
 * renames the picture on a worker thread, then on the UI thread marks its thumbnail slot and
 * recomputes the percentage from photoFiles. Undo rewinds the file list and the phase state once
 * per shot, and finish acts only at 30 files, starting the upload service and the success screen.
 */
package cn.beldaria.familytree.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.common.ImageCompress.CompressCallback;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.background.UploadPanoramaPicService;
import cn.beldaria.familytree.ui.adapter.PanaramaRvAdapter;
import cn.beldaria.familytree.utils.RollCalculateUtils;
import cn.beldaria.familytree.utils.ShootPicControl;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.other.MyBackView;
import cn.beldaria.familytree.view.other.MyCenterView;

import com.otaliastudios.cameraview.AspectRatio;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.SizeSelector;
import com.otaliastudios.cameraview.SizeSelectors;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PanoramaCameraActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener {
    private SensorManager sensorManager;
    private Sensor orientationSensor;
    private CameraView cameraView;
    private float sensorX;
    private float sensorY;
    private float sensorZ;
    private MyCenterView centerView;
    private ImageView finishButton;
    private RollCalculateUtils rollCalculator;
    private TextView progressTextView;
    private RecyclerView photoRecycler;
    /**
     * One flag per thumbnail slot, indexed by arrival order rather than by file name: set to 1
     * when that shot has been stored, reset to 0 by undo; the adapter is built over this array, so
     * changes show after notifyDataSetChanged.
     */
    private int[] photoStates = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private PanaramaRvAdapter adapter;
    /**
     * Compressed shots in the order they finished; its size, not photoIndex, drives the
     * percentage, the finish button and which slot is set or cleared.
     */
    private List<File> photoFiles;
    /**
     * Number used to name the next shot: it follows the horizontal count in the ring and then
     * counts up by one per tilted shot.
     */
    private int photoIndex;
    private File sessionDir;
    /**
     * progress through progressPercent hold the stages of the percentage in progressTextView,
     * recomputed after each stored shot and each undo.
     */
    private float progress;
    private DecimalFormat decimalFormat = new DecimalFormat("##0.00");
    private String progressText;
    private float progressValue;
    private int progressPercent;
    private MyBackView backView;
    private TextView tipView;
    private ImageView introButton;
    private ShootPicControl shootControl;
    /**
     * Overwritten in onCreate by the memorialId extra.
     */
    private String memorialId = "123";
    /**
     * Name the next capture is stored under; set just before capturePicture and read when the
     * picture arrives.
     */
    private String fileName;
    private String cacheDirPath;
    /**
     * True from an undo until the next accepted point, which blocks a second undo in a row.
     */
    private boolean undoUsed = false;

    /**
     * Writes the full-quality JPEG into the cache directory under the shot's fileName, replacing
     * any earlier file of that name. Returns null when the write fails.
     */
    private File saveBitmapToFile(Bitmap bitmap, String fileName) {
        File file = new File(cacheDirPath, fileName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {
    }

    /**
     * The success screen is started with request code 302; whatever it returns, this screen closes
     * with result 600, the same code used by back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 302) {
            setResult(600);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(600);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.panorama_chexiao_iv:
                // A horizontal count of zero means nothing has been shot, so undo does nothing.
                if (shootControl.getNinetyCount() != 0) {
                    if (!undoUsed) {
                        undoUsed = true;
                        //完成按钮恢复未完成状态
                        if (photoFiles.size() == 30) {
                            finishButton.setImageResource(R.drawable.panaroma_finish_nor);
                        }
                        //当前文件张数下移
                        photoIndex--;
                        if (photoFiles.size() > 0) {
                            this.photoFiles.remove(this.photoFiles.size() - 1);
                        }
                        // Clears the slot of the removed shot: with 5 files, removal leaves 4 and
                        // slot 4 (the fifth thumbnail) is reset; an empty list clears slot 0.
                        if (photoFiles.size() == 0) {
                            this.photoStates[0] = 0;
                        } else {
                            this.photoStates[this.photoFiles.size()] = 0;
                        }
                        adapter.notifyDataSetChanged();
                        // Same percentage steps as the capture callback: 7 files give 7/30 ≈
                        // 0.2333, formatted as "0.23", parsed back and scaled to 23%.
                        this.progress = ((float) this.photoFiles.size()) / 30.0f;
                        progressText = this.decimalFormat.format((double) this.progress);
                        this.progressValue = Float.valueOf(this.progressText).floatValue();
                        this.progressPercent = (int) (this.progressValue * 100.0f);
                        this.progressTextView.setText(this.progressPercent + "%");

                        // From here, the first phase that is not yet complete shows which shot was
                        // last, and only that phase is rewound.
                        if (shootControl.getNinetyCount() == 12) {//水平一圈已拍完
                            if (shootControl.getDiagonal135Count() < 8) {
                                // No diagonal-135 shot yet means the last shot was the twelfth
                                // horizontal one, so that point is removed and the hint returns to
                                // the horizontal step.
                                if (shootControl.getDiagonal135Count() == 0) {
                                    tipView.setText("请保持手机竖直且位置固定，水平旋转镜头至下个黄点拍摄");
                                    shootControl.removeLastNinety();
                                    centerView.undoPoint(1);
                                    return;
                                }
                                centerView.undoPoint(1);
                                shootControl.removeLastDiagonal135();
                            } else if (shootControl.getDiagonal45Count() < 8) {
                                // No diagonal-45 shot yet means the last shot closed the
                                // diagonal-135 set; that point is removed and undoPoint gets 3
                                // instead of 1.
                                if (shootControl.getDiagonal45Count() == 0) {
                                    tipView.setText("请保持手机位置固定，45度角不变，水平旋转手机寻找下一个黄点");
                                    centerView.undoPoint(3);
                                    shootControl.removeLastDiagonal135();
                                    return;
                                }
                                centerView.undoPoint(1);
                                shootControl.removeLastDiagonal45();
                            } else if (!shootControl.isLevel()) {
                                tipView.setText("请保持手机位置固定，-45度角不变，水平旋转手机寻找下一个黄点");
                                centerView.undoPoint(1);
                                shootControl.removeLastDiagonal45();
                            } else if (shootControl.isFlipped()) {
                                shootControl.setFlipped(false);
                                tipView.setText("请保持手机位置固定，上翻转镜头至水平寻找下一个黄点拍摄");
                            } else {
                                shootControl.setLevel(false);
                                tipView.setText("请保持手机位置固定，下翻转镜头至水平寻找下一个黄点拍摄");
                            }
                        } else if (shootControl.getNinetyCount() == 1) {
                            tipView.setText("请将手机竖直于面前，将黄点移至圈内自动拍摄");
                            centerView.undoPoint(2);
                            shootControl.removeLastNinety();
                        } else {
                            centerView.undoPoint(1);
                            shootControl.removeLastNinety();
                        }
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "只可以撤销一次哦");
                    }
                }
                break;
            case R.id.panorama_finish_iv:
                // Acts only once all 30 shots are stored; the upload service starts before the
                // success screen, which is awaited with request code 302.
                if (this.photoFiles.size() == 30) {
                    Intent intent = new Intent(PanoramaCameraActivity.this, UploadPanoramaPicService.class);
                    startService(intent);//启动上传服务
                    Intent finishIntent = new Intent(this, PanoramaSuccessActivity.class);
                    startActivityForResult(finishIntent, 302);
                }
                return;
            case R.id.intro_iv:
                Intent intent = new Intent(PanoramaCameraActivity.this, PanoramoGuideActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.applyDefaultStatusBar(PanoramaCameraActivity.this);
            StatusBarUtil.setStatusBarColorOpaque(PanoramaCameraActivity.this, Color.WHITE);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        setContentView(R.layout.activity_panorama);

        this.finishButton = (ImageView) findViewById(R.id.panorama_finish_iv);
        ImageView popButton = (ImageView) findViewById(R.id.panorama_chexiao_iv);
        popButton.setOnClickListener(this);
        this.finishButton.setOnClickListener(this);
        tipView = (TextView) findViewById(R.id.tv);
        // The caller's memorialId is stored as the family name in the shared ZPInstance.
        memorialId = getIntent().getStringExtra("memorialId");
        ZPInstance.getInstance().setFamilyName(memorialId);
        this.adapter = new PanaramaRvAdapter(this.photoStates, this);
        this.photoFiles = new ArrayList();
        shootControl = new ShootPicControl();
        shootControl.reset();
        // Compressed shots end up here under their shot names; mkdir creates only this last
        // folder, under the directory getExternalFilesDir returns.
        this.sessionDir = new File(getExternalFilesDir("").getAbsolutePath() + File.separator + "camera_session");
        if (!sessionDir.exists()) {
            sessionDir.mkdir();
        }
        rollCalculator = RollCalculateUtils.getInstance();

        centerView = (MyCenterView) findViewById(R.id.my);

        progressTextView = (TextView) findViewById(R.id.prograss_tv);
        photoRecycler = (RecyclerView) findViewById(R.id.camera_rv);
        introButton = (ImageView) findViewById(R.id.intro_iv);
        introButton.setOnClickListener(this);
        backView = (MyBackView) findViewById(R.id.toolbar_back_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal, so the thumbnails run in one row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoRecycler.setLayoutManager(linearLayoutManager);
        photoRecycler.setAdapter(this.adapter);
        backView.setOnBackClickListenter(new MyBackView.MyBackViewClickLisenter() {
            @Override
            public void onBackClick() {
                setResult(600);
                finish();
            }
        });
        this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // TYPE_ORIENTATION reports azimuth, pitch and roll in degrees as values[0] to values[2];
        // the shooting logic reads the first two.
        this.orientationSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);//获取方向传感器

        cameraView = (CameraView) findViewById(R.id.camera_view);
        // Holds each full-quality JPEG only until its compressed copy is stored.
        cacheDirPath = getCacheDir().getAbsolutePath() + "/" + "PanoramaCamera" + "/";
        File dir = new File(cacheDirPath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        cameraView.getCameraOptions();
        SizeSelector minHeight = SizeSelectors.minHeight(728);
        SizeSelector maxHeight = SizeSelectors.maxHeight(1024);
        SizeSelector minandMax = SizeSelectors.and(minHeight, maxHeight);
        // Tolerance 0 asks for an exact 3:4 ratio.
        SizeSelector aspectRatio = SizeSelectors.aspectRatio(AspectRatio.of(3, 4), 0);
        SizeSelector big = SizeSelectors.or(
                SizeSelectors.and(aspectRatio, minandMax),  // Try to match both constraints
                aspectRatio,                            // If none is found, at least try to match the aspect ratio
                SizeSelectors.smallest()                 // If none is found, take the smallest
        );
        cameraView.setPictureSize(big);
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(final byte[] data) {
                // fileName is read here, when the picture arrives, so the next target setting
                // fileName while this shot is still saved does not rename this shot.
                final String shotName = fileName;
                // Decoding, writing and compressing run on the pool, so the UI thread keeps
                // handling sensor events meanwhile.
                ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        final File bitmapFile = saveBitmapToFile(bitmap, shotName);
                        // The full-quality file is compressed into sessionDir with 1024 as the
                        // size argument; on error nothing is added, so the percentage and
                        // thumbnails stay as they were.
                        Compress.compress(getApplicationContext(), bitmapFile, 1024, sessionDir.getAbsolutePath(), new CompressCallback() {
                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onSuccess(File cFile) {
                                // The compressed output is moved into sessionDir under the shot's
                                // name, so the session folder holds the shots as numbered JPEGs.
                                File renamed = new File(PanoramaCameraActivity.this.sessionDir, shotName);
                                cFile.renameTo(renamed);
                                // After a successful rename cFile no longer exists under its old
                                // name; the delete only matters when the rename did not happen.
                                cFile.delete();
                                photoFiles.add(renamed);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The cache copy is removed only now, after the compressed
                                        // file is stored.
                                        bitmapFile.delete();
                                        // The bounds keep the index inside the 30-slot array: the
                                        // n-th stored shot sets slot n-1.
                                        if (PanoramaCameraActivity.this.photoFiles.size() > 0 && PanoramaCameraActivity.this.photoFiles.size() < 31) {
                                            PanoramaCameraActivity.this.photoStates[PanoramaCameraActivity.this.photoFiles.size() - 1] = 1;
                                        }
                                        PanoramaCameraActivity.this.progress = ((float) PanoramaCameraActivity.this.photoFiles.size()) / 30.0f;
                                        PanoramaCameraActivity.this.progressText = PanoramaCameraActivity.this.decimalFormat.format((double) PanoramaCameraActivity.this.progress);
                                        PanoramaCameraActivity.this.progressValue = Float.valueOf(PanoramaCameraActivity.this.progressText).floatValue();
                                        PanoramaCameraActivity.this.progressPercent = (int) (PanoramaCameraActivity.this.progressValue * 100.0f);
                                        PanoramaCameraActivity.this.progressTextView.setText(PanoramaCameraActivity.this.progressPercent + "%");
                                        PanoramaCameraActivity.this.adapter.notifyDataSetChanged();
                                        // The thirtieth stored shot switches the finish icon,
                                        // matching the size check in onClick.
                                        if (PanoramaCameraActivity.this.photoFiles.size() == 30) {
                                            PanoramaCameraActivity.this.finishButton.setImageResource(R.drawable.panaroma_finish);
                                        }
                                        Toast.makeText(getApplicationContext(), "拍摄完成", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraView.destroy();
    }

    @Override
    protected void onPause() {
        // Paired with onResume: no sensor events and no camera while paused, so no capture can
        // start in the background.
        super.onPause();
        cameraView.stop();
        this.sensorManager.unregisterListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                // No result, or any result other than PERMISSION_GRANTED for the first permission, clears the
                // token, base URL and user name.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ZPInstance.getInstance().setToken("");
                    ZPInstance.getInstance().setBaseUrl("");
                    ZPInstance.getInstance().setUserName("");
                    ToastUtil.showToast(this, "定位权限被禁用,请授予应用定位权限");
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sensor updates arrive at UI rate only while the screen is resumed.
        this.sensorManager.registerListener(this, this.orientationSensor, SensorManager.SENSOR_DELAY_UI);
        cameraView.start();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Each reading is rounded to two decimals: 123.456 becomes 12345.6, rounds to 12346, then
        // 123.46.
        this.sensorX = ((float) Math.round(event.values[0] * 100.0f)) / 100.0f;
        this.sensorY = ((float) Math.round(event.values[1] * 100.0f)) / 100.0f;
        this.sensorZ = ((float) Math.round(event.values[2] * 100.0f)) / 100.0f;
        // Phases run in fixed order and a later branch is reached only once the earlier counts are
        // full; within a phase a capture is tried only when isScrollSettled accepts the azimuth,
        // otherwise centerView just follows the phone.
        if (shootControl.getNinetyCount() < 12) {
            if (rollCalculator.isScrollSettled(sensorX)) {
                if (shootControl.addNinetyPoint(sensorX, sensorY)) {
                    tipView.setText("请保持手机竖直且位置固定，水平旋转镜头至下个黄点拍摄");

                    if (undoUsed) {
                        undoUsed = false;
                    }
                    // In the horizontal ring the name follows the count: the third accepted point
                    // is stored as 3.jpg.
                    photoIndex = shootControl.getNinetyCount();
                    // This must be set before the next call, because the capture listener names
                    // its files from this field when the picture arrives.
                    fileName = photoIndex + ".jpg";
                    cameraView.capturePicture();

                    // The twelfth horizontal shot switches the hint and the center view to the
                    // first tilt.
                    if (shootControl.getNinetyCount() == 12) {
                        tipView.setText("请保持手机位置固定，上翻转镜头至45度寻找下一个黄点拍摄");
                        centerView.setTopStartRoll(sensorX);
                    } else {
                        centerView.setStartRoll(sensorX);
                    }


                }
            } else {
                this.centerView.setRollandCurrerentPos(sensorX, sensorY, shootControl.getNinetyCount());
            }
        } else if (shootControl.getDiagonal135Count() < 8) {//45度角拍摄
            if (rollCalculator.isScrollSettled(sensorX)) {
                if (shootControl.addDiagonal135Point(sensorX, sensorY)) {
                    tipView.setText("请保持手机位置固定，45度角不变，水平旋转手机寻找下一个黄点");
                    if (undoUsed) {
                        undoUsed = false;
                    }
                    // Numbering continues after the ring: the diagonal-135 shots are 13.jpg to
                    // 20.jpg and the diagonal-45 shots go on to 28.jpg.
                    photoIndex++;
                    fileName = photoIndex + ".jpg";
                    cameraView.capturePicture();
                    if (shootControl.getDiagonal135Count() == 8) {
                        tipView.setText("请保持手机位置固定，下翻转镜头至-45度寻找下一个黄点拍摄");
                        centerView.setBottomStartRoll(sensorX);
                    } else {
                        centerView.setTopRollandPos(sensorX, 1);
                    }
                }
            } else {
                this.centerView.setTopRoll(sensorX, sensorY);
            }
        } else if (shootControl.getDiagonal45Count() < 8) {
            if (rollCalculator.isScrollSettled(sensorX)) {
                // This hint is set on every settled event, even when no point is accepted.
                tipView.setText("请保持手机位置固定，-45度角不变，水平旋转手机寻找下一个黄点");
                if (shootControl.addDiagonal45Point(sensorX, sensorY)) {
                    if (undoUsed) {
                        undoUsed = false;
                    }
                    photoIndex++;
                    fileName = photoIndex + ".jpg";
                    cameraView.capturePicture();
                    centerView.setBottomRollandPos(sensorX, 1);

                    if (shootControl.getDiagonal45Count() == 8) {
                        tipView.setText("请保持手机位置固定，下翻转镜头至水平寻找下一个黄点拍摄");
                        centerView.setLastBottomRoll(sensorX);
                    }
                }
            } else {
                this.centerView.setBottomRoll(sensorX, sensorY);
            }
        } else if (!shootControl.isLevel()) {
            if (rollCalculator.isScrollSettled(sensorX)) {
                if (shootControl.checkLevel(sensorY)) {
                    if (undoUsed) {
                        undoUsed = false;
                    }
                    fileName = "30.jpg";
                    cameraView.capturePicture();
                    tipView.setText("请保持手机位置固定，上翻转镜头至水平寻找下一个黄点拍摄");
                    centerView.setLastTopRoll(sensorY);
                }
            } else {
                this.centerView.setLastBottomRollChange(sensorY);
            }
        } else if (!shootControl.isFlipped()) {
            if (rollCalculator.isScrollSettled(sensorX)) {
                if (shootControl.checkFlip(sensorY)) {
                    if (undoUsed) {
                        undoUsed = false;
                    }
                    fileName = "29.jpg";
                    cameraView.capturePicture();
                }
            } else {
                this.centerView.setLastTopRollChange(sensorY);
            }
        }
    }
}
