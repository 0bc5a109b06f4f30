package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Messages the service sends to riders, numbered in the order sent.
 */
public class Messages {

    public static class Message {
        public final int id;
        public final String riderId;
        public final String title;
        public final String content;
        public final String createDate;

        Message(int id, String riderId, String title, String content, String createDate) {
            this.id = id;
            this.riderId = riderId;
            this.title = title;
            this.content = content;
            this.createDate = createDate;
        }
    }

    private final List<Message> messages = new ArrayList<>();

    Messages(Backend backend) {
        backend.on("PassengerMessageNewest", request -> {
            String riderId = backend.rider(request).id;
            int lastNewestId = request.datas().getIntValue("lastNewestId");
            int count = 0;
            for (Message message : messages) {
                if (message.riderId.equals(riderId) && message.id > lastNewestId) {
                    count++;
                }
            }
            JSONObject results = new JSONObject();
            results.put("count", count);
            return results;
        });
    }

    /** The operator side: sends a rider a message now. */
    public synchronized Message send(String riderId, String title, String content) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Message message = new Message(messages.size() + 1, riderId, title, content, now);
        messages.add(message);
        return message;
    }
}
