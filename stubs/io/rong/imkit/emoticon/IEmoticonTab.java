// Stand-in for Rong Cloud IM Kit (io.rong.imkit.emoticon): one tab of the emoticon panel.
package io.rong.imkit.emoticon;

public interface IEmoticonTab {
}
