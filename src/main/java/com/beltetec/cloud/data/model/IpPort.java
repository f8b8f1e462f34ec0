/*
 * Describes one network endpoint of an instance: an ISP name and type, a source IP and port, a
 * mapped IP and port, and two integer settings, defaultClient and protocolType. All fields are
 * nullable wrapper types or Strings with plain getters and setters, and Instants.Instant holds
 * these in its ipPortList.
 */
package com.beltetec.cloud.data.model;

public class IpPort {

    private String isp;  //运营商名称

    private Integer ispType; // 运营商类型： 1-电信 2-联通 3-移动 4-香港

    private String sourceIp;

    /**
     * Ports are Integer and null when absent; unboxing one into an int throws
     * NullPointerException, so check before building an address.
     */
    private Integer sourcePort;
    private String mappingIp;
    private Integer mappingPort;

    private Integer defaultClient;

    private Integer protocolType;

    public String getIsp() {
        return isp;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public Integer getIspType() {
        return ispType;
    }

    public void setIspType(Integer ispType) {
        this.ispType = ispType;
    }

    public String getSourceIp() {
        return sourceIp;
    }

    public void setSourceIp(String sourceIp) {
        this.sourceIp = sourceIp;
    }

    public Integer getSourcePort() {
        return sourcePort;
    }

    public void setSourcePort(Integer sourcePort) {
        this.sourcePort = sourcePort;
    }

    public String getMappingIp() {
        return mappingIp;
    }

    public void setMappingIp(String mappingIp) {
        this.mappingIp = mappingIp;
    }

    public Integer getMappingPort() {
        return mappingPort;
    }

    public void setMappingPort(Integer mappingPort) {
        this.mappingPort = mappingPort;
    }

    public Integer getDefaultClient() {
        return defaultClient;
    }

    public void setDefaultClient(Integer defaultClient) {
        this.defaultClient = defaultClient;
    }

    public Integer getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(Integer protocolType) {
        this.protocolType = protocolType;
    }
}
