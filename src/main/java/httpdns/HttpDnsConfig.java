/*
 * Plain holder of public fields for an HTTP DNS setup: the request URL, the uid, a switch name,
 * the hosts to route through it, and a blacklist of hosts to skip.
 */
package httpdns;

import java.util.List;

public class HttpDnsConfig {
    /**
     * 请求httpdns的地址
     */
    public String requestHttpDnsUrl;
    /**
     * 请求httpdns的uid
     */
    public String uid;
    /**
     * apollo开关
     */
    public String apolloName;
    /**
     * 需要走httpdns的域名
     */
    public List<String> hostNames;

    /**
     * 黑名单，不走httpdns
     */
    public List<String> blackHosts;

}
