package com.pellator.tygj.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import com.android.volley.toolbox.Volley;
import com.pellator.tygj.bean.GetCaptchaResponse;
import com.pellator.tygj.bean.ScreeningSyncRequest;
import com.pellator.tygj.bean.ScreeningSyncResponse;
import com.pellator.tygj.bean.requestBean.CheckCodeRequestBean;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.jobs.JobTestSupport.Reply;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Date;

import server.BackendServer;

/** The app's own Volley requests against the backend stand-in: SMS login and the user-data sync. */
@RunWith(RobolectricTestRunner.class)
public class BackendRequestsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
        CRMBaseRequest.setBaseUrl("");
    }

    @Test
    public void smsCodeLogsInToTheServersOwnDomain() throws Exception {
        LoginDirectResponse login = login("13900000001", null);
        assertEquals(1, login.getCode());
        assertNotNull(login.getToken());
        assertEquals("http://127.0.0.1:8080/tygj", login.getDomain());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        LoginDirectResponse login = login("13900000002", "0");
        assertEquals(-3, login.getCode());
    }

    @Test
    public void uploadedValueComesBackOnTheNextDevicesFirstSync() throws Exception {
        LoginDirectResponse login = login("13900000003", null);
        // As after every login: the account's own server becomes the base URL.
        CRMBaseRequest.setBaseUrl(login.getDomain() + "/");
        ArchiveItem fastingSugar = new ArchiveItem();
        fastingSugar.setId(200079);
        CustArchiveValueOld value = new CustArchiveValueOld();
        value.setArchiveItem(fastingSugar);
        value.setValue("6.1");
        value.setMeasureDate(new Date());
        value.setModiDate(new Date());
        value.setUuCode(login.getId() + "0123456789abcdef0123456789abcdef");
        assertEquals(1, sync(login.getToken(), value).getCode());

        ScreeningSyncResponse download = sync(login.getToken(), null);
        assertEquals(1, download.getCode());
        CustArchiveValueOld back = download.getCustArchiveValueOlds().get(0);
        assertEquals("6.1", back.getValue());
        assertEquals(200079L, back.getArchiveItem().getId());
        assertEquals(value.getUuCode(), back.getUuCode());
    }

    /** GetCode, then LoginDirect with the code the server sent, or with that code plus wrongSuffix. */
    private LoginDirectResponse login(String phone, String wrongSuffix) throws Exception {
        CheckCodeRequestBean codeRequest = new CheckCodeRequestBean();
        codeRequest.setPhone(phone);
        Reply<GetCaptchaResponse> sent = new Reply<GetCaptchaResponse>();
        assertEquals(1, sent.await(new CaptchaRequest(codeRequest, sent, sent)).getCode());

        LoginDirectRequest request = new LoginDirectRequest();
        request.setPhone(phone);
        String code = BackendServer.smsCode(phone);
        request.setCheckCode(wrongSuffix == null ? code : code + wrongSuffix);
        request.setSn("test-sn");
        request.setVersion("1.0");
        Reply<LoginDirectResponse> reply = new Reply<LoginDirectResponse>();
        return reply.await(new LoginDirect(request, reply, reply));
    }

    /** One sync from a new device (sync date 1970), uploading the value if there is one. */
    private ScreeningSyncResponse sync(String token, CustArchiveValueOld upload) throws Exception {
        ScreeningSyncRequest request = new ScreeningSyncRequest();
        request.setLogonToken(token);
        request.setType("1");
        request.setSyncDate(new Date(0));
        request.setNowDate(new Date());
        if (upload != null) {
            request.setCustArchiveValueOlds(Collections.singletonList(upload));
        }
        Reply<ScreeningSyncResponse> reply = new Reply<ScreeningSyncResponse>();
        return reply.await(new ScreeningSync(request, reply, reply));
    }
}
