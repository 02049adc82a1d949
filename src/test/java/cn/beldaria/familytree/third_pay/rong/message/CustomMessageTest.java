/*
 * Round-trips a notification message body. A CustomMessage is built from UTF-8 JSON bytes,
 * encoded, and parsed again by a second CustomMessage. All five fields, including the non-ASCII
 * title and description, must come back unchanged. The fields are joined with | so that one
 * assertion shows every field on a failure.
 */
package cn.beldaria.familytree.third_pay.rong.message;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notification message body (RC:NotificationMsg) as the IM library carries it: encoded by the sender, decoded by the receiver. */
@RunWith(RobolectricTestRunner.class)
public class CustomMessageTest {

    @Test
    public void aSentNotificationArrivesWithItsTitleUrlImageDescriptionAndTime() throws Exception {
        CustomMessage sent = new CustomMessage(("{\"title\": \"家谱更新\", \"description\": \"张氏家谱新增三人\","
                + " \"url\": \"/book/7.html\", \"image\": \"https://img.app.example/7.png\", \"time\": \"2024-05-13 10:00:00\"}")
                .getBytes(StandardCharsets.UTF_8));

        // Parsing the encoded bytes checks that encode writes every field that the byte
        // constructor reads.
        CustomMessage received = new CustomMessage(sent.encode());

        assertEquals("家谱更新|张氏家谱新增三人|/book/7.html|https://img.app.example/7.png|2024-05-13 10:00:00",
                received.getTitle() + "|" + received.getDescription() + "|" + received.getUrl() + "|"
                        + received.getImage() + "|" + received.getTime());
    }
}
