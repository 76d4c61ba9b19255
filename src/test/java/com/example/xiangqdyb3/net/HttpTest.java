package com.example.xiangqdyb3.net;

import static com.example.xiangqdyb3.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.xiangqdyb3.TestSupport;
import com.example.xiangqdyb3.backend.BackendStandIn;
import com.example.xiangqdyb3.main.information.bean.ItemsBean;
import com.example.xiangqdyb3.main.jk.bean.HotListNewBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    /** The bean of each message received, by its what. */
    private final Map<Integer, Object> received = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            received.put(msg.what, msg.obj);
        }
    };

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.start();
    }

    /**
     * params alternate key and value, so an odd count throws when the last key has no value after
     * it.
     */
    private void post(String url, int what, Class<?> cls, String... params) throws Exception {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        Http.post(RuntimeEnvironment.getApplication(), url, map, handler, cls, what);
    }

    @Test
    public void productPagesReachTheHandlerAsBeans() throws Exception {
        post(CallUrls.HOTLISTNEW, 1, HotListNewBean.class, "page", "1");
        post(CallUrls.HOTLISTNEW, 2, HotListNewBean.class, "page", "2");
        post(CallUrls.HOTLISTNEW, 4, HotListNewBean.class, "page", "4");
        waitFor(() -> received.size() == 3);
        HotListNewBean.DataBean first = ((HotListNewBean) received.get(1)).getData();
        HotListNewBean.DataBean second = ((HotListNewBean) received.get(2)).getData();
        assertEquals(4, first.getTotal());
        assertEquals(10, first.getList().size());
        assertEquals("63", first.getList().get(0).getId());
        assertEquals(CallUrls.HOST + "public/uploads/images/20170702/83fe3bb8a1b6b35474f8e1937e7b3bd6.png",
                first.getList().get(0).getLogo());
        assertEquals(10, second.getList().size());
        assertNotEquals(first.getList().get(0).getId(), second.getList().get(0).getId());
        assertEquals(5, ((HotListNewBean) received.get(4)).getData().getList().size());
    }

    @Test
    public void consultAnswersOnlyTheRightSign() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Http.md5_encrypt("abc"));
        post(CallUrls.CONSULT, 1, ItemsBean.class, "sign", Http.md5_encrypt(Http.getServce("Consult.getList")));
        post(CallUrls.CONSULT, 2, ItemsBean.class, "sign", Http.md5_encrypt(Http.getServce("Consult.other")));
        waitFor(() -> received.size() == 2);
        ItemsBean accepted = (ItemsBean) received.get(1);
        assertEquals(200, accepted.getRet());
        assertEquals(8, accepted.getData().getList().size());
        assertEquals(CallUrls.HOST + "page/article1", accepted.getData().getList().get(0).getUrl());
        assertNotEquals(200, ((ItemsBean) received.get(2)).getRet());
    }

    @Test
    public void failedOrUnreadableRepliesSendNoMessage() throws Exception {
        // Port 1 refuses the connection, and the article path answers with HTML that can't become
        // a HotListNewBean. The sleep gives both requests time to finish; post 3 then acts as a
        // marker, and once it arrives a map holding only key 3 shows the first two sent nothing.
        post("http://127.0.0.1:1/newHome", 1, HotListNewBean.class);
        post(CallUrls.HOST + "page/article1", 2, HotListNewBean.class);
        Thread.sleep(1000);
        post(CallUrls.HOTLISTNEW, 3, HotListNewBean.class);
        waitFor(() -> received.containsKey(3));
        assertTrue(received.keySet().toString(), received.size() == 1);
    }
}
