package cn.beldaria.familytree.provider;

import android.support.v4.content.FileProvider;

public class RongProvider extends FileProvider {
}
